/*
 * Vertical list whose rows can be reordered by a long-press drag. A DragDropListState holds the
 * list scroll state and the drag position, and its onMove reorders the items in place. Pointer
 * input goes through DragPointerHandler, and IndexedItemLayout builds every row. After a drag
 * ends, the caller gets onReorder with this same mutable items list. state switches edge scrolling
 * during a drag on or off.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job

@Composable
  fun ReorderableLazyColumn(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(16.dp),
    items: MutableList<Any>,
    isItemDraggable: (Int, Any) -> Boolean,
    state: MutableState<Boolean> = mutableStateOf(true),
    onReorder: (List<Any>) -> Unit,
    vertical: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable (Int, Any) -> Unit) {

    // Scope for the scroll jobs launched during a drag. It is tied to this composition.
    val scope = rememberCoroutineScope()
    // Remembered so the current scroll job survives recomposition. DragPointerHandler reads and
    // replaces it.
    val overscrollJob = remember { mutableStateOf<Job?>(null) }

    // Removes at from, then inserts at to. For example, from 0 to 2 on [a, b, c] gives [b, c, a].
    val dragDropListState = rememberDragDropListState(onMove = { from, to -> items.add(to, items.removeAt(from)) })

    // z-index that lifts the dragged item above its neighbours
    val draggedZIndex = with(LocalDensity.current) { 10.dp.toPx() }

    LazyColumn(
        state = dragDropListState.listState,
        contentPadding = values,
        modifier = modifier.fillMaxSize()
            .pointerInput(Unit) {
                // With key Unit this block is not restarted on recomposition, so it keeps the
                // arguments it first captured.
                DragPointerHandler(this, dragDropListState, onReorder, items, state, overscrollJob, scope)
            },
        verticalArrangement = vertical
    ) {
        // One layout object is shared by every row built in this pass.
        val itemLayout = IndexedItemLayout(items, dragDropListState, draggedZIndex, itemContent)
        // Keys are the item indexes, so equal items never share a key.
        items(
            count = items.size,
            key = IndexedItemContent({ index, _ -> index }, items),
            contentType = IndexedItemDraggable(items, isItemDraggable),
        ) { index ->
            itemLayout(this, index)
        }
    }
}
