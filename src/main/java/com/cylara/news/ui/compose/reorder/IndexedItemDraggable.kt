/*
 * Gives the content type for an index. It returns DraggableItem(index) when isItemDraggable
 * accepts items[index], and null otherwise.
 */
package com.cylara.news.ui.compose.reorder

class IndexedItemDraggable(
        private val items: List<Any>,
        private val isItemDraggable: (Int, Any) -> Boolean
    ): ((Int) -> Any?) {

       override fun invoke(indexed: Int): Any? {
            return if (isItemDraggable(indexed, items[indexed])) {
                DraggableItem(indexed)
            } else {
                null
            }
        }
    }
