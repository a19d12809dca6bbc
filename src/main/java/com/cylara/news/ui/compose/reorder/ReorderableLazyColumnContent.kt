/*
 * Emits a list's rows into a LazyListScope; because an instance is itself a LazyListScope
 * function, it can be passed directly as a lazy column's content. Each row sits in a Box whose
 * graphics layer offsets and elevates only the dragged row.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

class ReorderableLazyColumnContent<T>(
    val items: List<T>,
    val itemContent: (index: Int, item: T) -> Any?,
    val dragDropState: DragDropListState,
    val scrollThreshold: Float,
    val itemBody: @Composable (item: T, isDragging: Boolean) -> Unit,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) = with(scope) {
        itemsIndexed(
            items = items,
            key = { index, _ -> index },
            contentType = itemContent,
        ) { index, item ->
            val isDragging = index == dragDropState.currentIndexOfDraggedItem
            Box(
                modifier = Modifier.graphicsLayer {
                    // A null displacement falls back to 0f; translating in the graphics layer
                    // moves only the drawing, so layout and the neighbouring rows stay where they
                    // are.
                    translationY = if (isDragging) dragDropState.elementDisplacement ?: 0f else 0f
                    shadowElevation = if (isDragging) scrollThreshold else 0f
                }
            ) {
                itemBody(item, isDragging)
            }
        }
    }
}
