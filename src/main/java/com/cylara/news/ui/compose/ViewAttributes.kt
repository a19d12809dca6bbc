package com.cylara.news.ui.compose

/** Where a module of the forecast screen lies: its position in the page and its vertical range in the window. */
data class ViewAttributes(val position: Int, val range: ClosedRange<Float>)
