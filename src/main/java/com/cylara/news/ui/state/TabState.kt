package com.cylara.news.ui.state

/**
 * Which bottom tabs show a badge for breaking news: the video tab, or the watch tab when the
 * breaking item is the live channel.
 */
data class TabState(val videoBadgeVisible: Boolean, val watchBadgeVisible: Boolean)
