/*
 * Scrolls the drag list's LazyListState by delta pixels and suspends until the scroll finishes.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.gestures.scrollBy

internal suspend fun ScrollByDelta(
  dragDropListState: DragDropListState,
  delta: Float,
) {
  dragDropListState.listState.scrollBy(delta)
}
