package com.cylara.news.ui.compose.reorder

/**
 * List item that can be dragged, identified by its index.
 */
data class DraggableItem(val index: Int)
