/*
 * Adapts an (index, item) key function into an index-only one by passing items[index] along with
 * the index.
 */
package com.cylara.news.ui.compose.reorder

class IndexedItemContent(
          private val itemKey: (Int, Any) -> Any,
        private val items: List<Any>
        ): ((Int) -> Any) {

        override fun invoke(index: Int): Any {
          return itemKey.invoke(index, items[index])
        }
      }
