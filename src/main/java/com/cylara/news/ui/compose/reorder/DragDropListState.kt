package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Drag n drop list state.
 */
class DragDropListState internal constructor(
    val listState: LazyListState,
    val onMove: (Int, Int) -> Unit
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

    /** How far the pointer has carried the dragged item since the drag began. */
    var draggedDistance by mutableFloatStateOf(0f)

    /** The dragged item as it was laid out when the drag began. */
    var initialDraggedItem by mutableStateOf<LazyListItemInfo?>(null)

    /** Where the dragged item stands in the list now; null while nothing is dragged. */
    var draggedItemIndex by mutableStateOf<Int?>(null)

    val currentIndexOfDraggedItem: Int?
        get() = draggedItemIndex

    /** The dragged item's offset from the slot it is laid out in now. */
    val elementDisplacement: Float?
        get() = draggedItemIndex?.let { listState.getVisibleItemInfoFor(it) }?.let { item ->
            (initialDraggedItem?.offset ?: 0) + draggedDistance - item.offset
        }

    fun onDragStart(offset: Offset) {
        listState.layoutInfo.visibleItemsInfo.firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }?.also {
            draggedItemIndex = it.index
            initialDraggedItem = it
        }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        draggedItemIndex = null
        initialDraggedItem = null
    }

    /** Follows the pointer, and moves the item into the place of the item it is carried over. */
    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val initial = initialDraggedItem ?: return
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offset + initial.size + draggedDistance
        val current = draggedItemIndex?.let { listState.getVisibleItemInfoFor(it) } ?: return
        listState.layoutInfo.visibleItemsInfo.filterNot { item ->
            item.offset + item.size < startOffset || item.offset > endOffset || current.index == item.index
        }.firstOrNull { item ->
            if (startOffset - current.offset > 0) endOffset > item.offset + item.size else startOffset < item.offset
        }?.also { item ->
            draggedItemIndex?.let { onMove(it, item.index) }
            draggedItemIndex = item.index
        }
    }

    /** How far to scroll the list while the dragged item is held past its edge; 0 inside it. */
    fun checkForOverScroll(): Float = initialDraggedItem?.let {
        val startOffset = it.offset + draggedDistance
        val endOffset = it.offset + it.size + draggedDistance
        when {
            draggedDistance > 0 -> (endOffset - listState.layoutInfo.viewportEndOffset).takeIf { diff -> diff > 0 }
            draggedDistance < 0 -> (startOffset - listState.layoutInfo.viewportStartOffset).takeIf { diff -> diff < 0 }
            else -> null
        }
    } ?: 0f
}

/** The laid-out item at [index], if it is on screen. */
fun LazyListState.getVisibleItemInfoFor(index: Int): LazyListItemInfo? =
    layoutInfo.visibleItemsInfo.getOrNull(index - layoutInfo.visibleItemsInfo.first().index)

@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit,
): DragDropListState = remember { DragDropListState(lazyListState, onMove) }
