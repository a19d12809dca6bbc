/*
 * Builds one lazy-list row. It looks up the item by index and wraps itemContent in a Column whose
 * modifier comes from ReorderableItemModifier. It raises the row to draggedZIndex while its index
 * is the dragged index, so the row draws above its neighbours.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.zIndex

class IndexedItemLayout(private val items: List<Any>,
                         private val dragDropListState: DragDropListState,
                         private val draggedZIndex: Float,
                        private val itemContent: @Composable (Int, Any) -> Unit) {
      @Composable
      operator fun invoke(scope: LazyItemScope, index: Int){
        val item = items[index]
        val isDragged = dragDropListState.draggedItemIndex == index
        val zIndex = if (isDragged) draggedZIndex else 0f
        val itemModifier = ReorderableItemModifier(index, dragDropListState, scope)

        // composed lets the row's composable modifier run inside composition. Rows that are not
        // dragged keep zIndex 0.
        Column(modifier = Modifier.composed { itemModifier() }.zIndex(zIndex)) {
          itemContent(index, item)
        }
      }
    }
