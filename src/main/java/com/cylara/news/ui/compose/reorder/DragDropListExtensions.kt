package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * Calculate the end offset of an item. [LazyListItemInfo] has [offset] and [size], but no
 * [endOffset] so we have to make our own.
 *
 * @return the sum of the items [offset] and [size].
 */
val LazyListItemInfo.endOffset: Int
    get() = offset + size

/**
 * Find item on the list based on index, relative to the index of the first visible item.
 *
 * @param index of the item to be find on the current visible items.
 * @receiver is list state were [LazyListItemInfo] are stored.
 * @return [LazyListItemInfo] at the given index, or null if its not visible.
 */
fun LazyListState.findVisibleItem(index: Int): LazyListItemInfo? {
    // Visible items are contiguous, so the position in visibleItemsInfo is the index minus the
    // first visible index. For example, with items 5 to 9 visible, index 7 maps to position 2.
    // first() throws when nothing is visible, and indexes outside the window return null.
    return layoutInfo.visibleItemsInfo.getOrNull(
        index - layoutInfo.visibleItemsInfo.first().index
    )
}
