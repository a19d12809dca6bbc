/*
 * Receives video analytics events such as start and the percentile milestones.
 */
package com.cylara.news.player

import com.cylara.news.analytics.adobe.VideoEvent

interface VideoAnalyticsListener {
    fun onVideoEvent(videoEvent: VideoEvent)
}
