/*
 * An AnalyticsKit that sends nothing anywhere: each event becomes one Timber debug line naming the
 * post or meta link, or the video id. isEnabled is always true, so the dispatcher's enabled filter
 * never skips it. Interface defaults such as trackPost and onImpression reach this log through its
 * trackPageView and startEngagement.
 */
package com.cylara.news.analytics

import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config
import timber.log.Timber

/**
 * Writes every analytics event it is handed to the log.
 */
class LoggableKit : AnalyticsKit {
    override val isEnabled: Boolean
        get() = true

    override fun configure(config: Config) = Timber.d("Analytics configure")

    /**
     * A null post logs as "null", because the link is read with a safe call and the format inserts
     * it as text.
     */
    override fun startEngagement(post: Post?) = Timber.d("Analytics start engagement %s", post?.link)

    override fun startEngagement(meta: Meta?) = Timber.d("Analytics start engagement %s", meta?.link)

    override fun stopEngagement() = Timber.d("Analytics stop engagement")

    override fun trackPageView(post: Post?, referrer: String) =
        Timber.d("Analytics page view %s from %s", post?.link, referrer)

    override fun trackPageView(meta: Meta?, referrer: String) =
        Timber.d("Analytics page view %s from %s", meta?.link, referrer)

    override fun trackPlay(video: Video) = Timber.d("Analytics play %s", video.videoId)

    override fun trackPause() = Timber.d("Analytics pause")

    override fun resetVideo() = Timber.d("Analytics reset video")
}
