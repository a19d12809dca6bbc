/*
 * Plays two roles depending on the code. With CALLBACK_ITEM it adds one item per guide entry to a
 * lazy list scope. A second instance built with CALLBACK_KEY serves as the key function, mapping
 * an index to that entry's id.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.cylara.news.model.room.FastGuideItemModel

class FastGuideItemsBuilder(
    private val CALLBACK_NAME: Int,
    private val fastGuide: List<FastGuideItemModel>,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        if (CALLBACK_NAME == CALLBACK_ITEM) {
            val scope = value as LazyListScope
            scope.items(
                count = fastGuide.size,
                key = FastGuideItemsBuilder(
                    CALLBACK_KEY, fastGuide
                ),
                itemContent = {
                    FastGuideItemContent(itemList = fastGuide)
                },
            )
        } else {
            // Lazy list keys must be unique, so entries must not share an id.
            val index = value as Int
            return fastGuide[index].id
        }
        return Unit
    }

    companion object {
        const val CALLBACK_ITEM = 0
        const val CALLBACK_KEY = 1
    }
}
