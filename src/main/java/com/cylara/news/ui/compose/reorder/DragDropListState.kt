package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Drag n drop list state.
 */
class DragDropListState internal constructor(
    private val listState: LazyListState,
    private val onMove: (Int, Int) -> Unit
) {
    /**
     * This is the pixel offset of the dragged item from its laid-out position, and it starts at
     * zero.
     */
    var dragOffset by mutableFloatStateOf(0f)
    /**
     * These hold item keys rather than indexes, so they keep identifying the same items after a
     * move. Null means no drag or no target.
     */
    var draggedItemKey by mutableStateOf<Any?>(null)
    var targetItemKey by mutableStateOf<Any?>(null)

    var draggedItemInfo by mutableStateOf<LazyListItemInfo?>(null)
}
