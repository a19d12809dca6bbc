/*
 * Chooses the modifier for one row. The dragged row is moved with a graphicsLayer translation so
 * it follows the pointer. Other rows get animateItem, so they animate into their new places.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

class ReorderableItemModifier(
        private val index: Int, private val dragDropListState: DragDropListState,
        scope: LazyItemScope
    ) {
        private val scope: LazyItemScope = scope

        @Composable
        operator fun invoke(): Modifier {
            // Offset where the drag began, plus the distance dragged, minus the row's current
            // offset. For example, a start of 200, a drag of 50 and a row now at 230 give 20. It
            // is null when nothing is dragged or that row is not among the visible items.
            val item = dragDropListState.draggedItemIndex?.let { selected ->
                dragDropListState.listState.getVisibleItemInfoFor(selected)?.let { item ->
                    ((dragDropListState.initialDraggedItem?.offset?.toFloat() ?: 0f) +
                            dragDropListState.draggedDistance) - item.offset
                }
            }

            val append = if (dragDropListState.draggedItemIndex == index) {
                item
            } else null

            return if (append != null) {
                Modifier.graphicsLayer {
                    translationY = if (dragDropListState.draggedItemIndex == index) append else 0f
                }
            } else {
                // The dragged row also lands here when its layout info is not visible.
                with(scope) { Modifier.animateItem() }
            }
        }
    }
