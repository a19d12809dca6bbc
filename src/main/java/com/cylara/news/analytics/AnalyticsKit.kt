package com.cylara.news.analytics

import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config

/**
 * One analytics back end that the [AnalyticsDispatcher] hands each event to.
 */
interface AnalyticsKit {
    val isEnabled: Boolean

    fun configure(config: Config)

    fun startEngagement(post: Post?)

    fun startEngagement(meta: Meta?)

    fun stopEngagement()

    fun trackPageView(post: Post?, referrer: String)

    fun trackPageView(meta: Meta?, referrer: String)

    fun trackPlay(video: Video)

    fun trackPause()

    fun resetVideo()

    fun trackMeta(meta: Meta, referrer: String) = trackPageView(meta, referrer)

    fun trackPost(post: Post, referrer: String) = trackPageView(post, referrer)

    /** A gallery or post came into view. */
    fun onImpression(post: Post?) = trackPageView(post, "")

    /** A new video playback session starts: the previous video's tracking ends. */
    fun onPlaybackSessionCreated() = resetVideo()

    /** A page with a video was viewed: its engagement is tracked. */
    fun trackVideoView(post: Post) = startEngagement(post)

    /** The video a page now plays; setting it moves the kit's engagement to it. */
    var videoContent: Post?
        get() = null
        set(value) = startEngagement(value)
}
