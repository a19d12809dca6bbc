/*
 * Turns long-press drag gestures on the list into calls on DragDropListState. A drag start passes
 * the touch offset, and each move passes its offset. An end or a cancel interrupts the drag. While
 * the pointer moves, it may launch a scroll in the given scope and keep that job in overscrollJob.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Suspends for as long as the pointer input block runs gesture detection.
 */
internal suspend fun DragPointerHandler(
  pointerScope: PointerInputScope,
  dragDropListState: DragDropListState,
  onReorder: (List<Any>) -> Unit,
  items: List<Any>,
  state: MutableState<Boolean>,
  overscrollJob: MutableState<Job?>,
  scope: CoroutineScope,
) {
  // Only a completed drag hands items to onReorder, not a cancel. A new scroll job is not launched
  // while the previous one is active or while state is false.
  pointerScope.detectDragGesturesAfterLongPress(
    onDragStart = { offset -> dragDropListState.onDragStart(offset) },
    onDragEnd = {
      dragDropListState.onDragInterrupted()
      onReorder(items)
    },
    onDragCancel = { dragDropListState.onDragInterrupted() },
    onDrag = { change, offset ->
      change.consume()
      dragDropListState.onDrag(offset)
      if (overscrollJob.value?.isActive == true || !state.value) return@detectDragGesturesAfterLongPress
      // scroll the list while the dragged item is held past its edges
      dragDropListState.checkForOverScroll()
        .takeIf { it != 0f }
        ?.let { delta -> overscrollJob.value = scope.launch { ScrollByDelta(dragDropListState, delta) } }
        ?: run { overscrollJob.value?.cancel() }
    },
  )
}
