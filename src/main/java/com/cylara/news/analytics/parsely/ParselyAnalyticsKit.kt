/*
 * Sends analytics to Parse.ly through the app's AnalyticsKit interface. configure builds the
 * single tracker and publishes it through a replay-1 shared flow. Every tracking call launches a
 * coroutine that waits on that flow for the tracker, so calls made before configure are held until
 * it runs. The stripWww flag set by configure decides whether page views carry article metadata.
 */
package com.cylara.news.analytics.parsely

import android.content.Context
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config
import com.parsely.parselyandroid.ParselyAlreadyInitializedException
import com.parsely.parselyandroid.ParselyMetadata
import com.parsely.parselyandroid.ParselyTracker
import com.parsely.parselyandroid.ParselyTrackerInternal
import com.parsely.parselyandroid.ParselyVideoMetadata
import com.parsely.parselyandroid.SiteIdSource
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ParselyAnalyticsKit(private val context: Context) : AnalyticsKit {


    /**
     * Starts true, so a page view built before configure runs is sent without metadata.
     */
    private var stripWww = true
    /**
     * Each coroutine's first() suspends until configure emits the tracker; the replay of one keeps
     * it available for every later call.
     */
    private val trackerFlow = MutableSharedFlow<ParselyTracker>(replay = 1)

    /**
     * Parses timestamps such as "2024-01-05T10:30:00-0500"; a date string in another shape is
     * sent without a date.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    /**
     * SimpleDateFormat is shared between caller threads and the coroutines, hence the lock; a
     * string that fails to parse yields null, so only the date is dropped.
     */
    private fun parseDate(value: String): Date? = try {
        synchronized(dateFormat) { dateFormat.parse(value) }
    } catch (e: ParseException) {
        null
    }
    /**
     * Each call launches its own coroutine on this pool, so two calls made back to back are not
     * guaranteed to reach the tracker in that order.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override val isEnabled: Boolean
        get() = true

    /**
     * Fire-and-forget: returns at once and forwards the pause once a tracker exists.
     */
    override fun trackPause() {
        scope.launch {
            trackerFlow.first().trackPause()
        }
    }

    override fun resetVideo() {
        scope.launch {
            trackerFlow.first().resetVideo()
        }
    }

    override fun stopEngagement() {
        scope.launch {
            trackerFlow.first().stopEngagement()
        }
    }

    override fun configure(config: Config) {
        // A missing setting gives an empty domain, which is passed to the tracker as is.
        var domain = config.appSettings?.parselyDomain ?: ""
        // A "www." domain is tracked without the prefix and without article metadata
        if (domain.startsWith("www.")) {
            stripWww = true
            domain = domain.replace("www.", "")
        } else {
            stripWww = false
        }

        // A second configure in the same process throws here, before a new tracker is built or
        // emitted.
        if (ParselyTracker.instance != null) {
            throw ParselyAlreadyInitializedException()
        }
        val tracker = ParselyTrackerInternal(context, domain, 60, false)
        ParselyTracker.instance = tracker
        trackerFlow.tryEmit(tracker)
    }

    override fun startEngagement(post: Post?) {
        // Posts with no link or an empty link are not tracked; a missing referrer is sent as an
        // empty string.
        if(post?.link?.isNotEmpty() == true) {
            scope.launch {
                trackerFlow.first().startEngagement(post.link ?: "", post.referrerUrl ?: "")
            }
        }
    }

    override fun startEngagement(meta: Meta?) {
        if (meta?.link?.isNotEmpty() == true) {
            scope.launch {
                trackerFlow.first().startEngagement(meta.link ?: "", "")
            }
        }
    }

    override fun trackPageView(post: Post?, referrer: String) {
        if (post?.link?.isNotEmpty() == true) {

            val parselyMetadata = post.takeIf { stripWww.not() }?.let {
                ParselyMetadata(
                    post.bylines?.mapNotNull { byline -> byline.name } as? ArrayList<String>,
                    post.link,
                    post.section,
                    post.tags as? ArrayList<String>,
                    post.featuredImage?.thumbnailUrl,
                    post.title,
                    post.date?.value?.let { parseDate(it) }?.let {
                        Calendar.getInstance().apply { time = it }
                    }
                )
            }
            // Metadata and stripWww are read on the caller's thread; only the send waits for the
            // tracker.
            scope.launch {
                trackerFlow.first()
                    .trackPageview(
                        post.link ?: "",
                        referrer,
                        parselyMetadata,
                        null,
                        SiteIdSource.Default
                    )
            }
        }
    }

    override fun trackPageView(meta: Meta?, referrer: String) {
        if(meta?.link?.isNotEmpty() == true) {
            // Meta pages carry just link, section and title in their metadata.
            val parselyMetadata = meta.takeIf { stripWww.not() }?.let {
                ParselyMetadata(
                    null,
                    it.link,
                    it.section,
                    null,
                    null,
                    it.title,
                    null
                )
            }
            scope.launch {
                trackerFlow.first().trackPageview(
                    meta.link ?: "",
                    referrer,
                    parselyMetadata,
                    null,
                    SiteIdSource.Default
                )
            }
        }
    }

    override fun trackPlay(video: Video) {
        // Video metadata is sent whatever stripWww is; a missing video id becomes an empty string.
        if(video.link?.isNotEmpty() == true) {
            scope.launch {
                trackerFlow.first()
                    .trackPlay(
                        video.link ?: "",
                        video.referrerUrl ?: "",
                        ParselyVideoMetadata(
                            video.bylines?.mapNotNull { byline -> byline.name } as? ArrayList<String>,
                            video.videoId ?: "",
                            video.section,
                            video.tags as? ArrayList<String>,
                            video.featuredImage?.thumbnailUrl,
                            video.title,
                            video.date?.value?.let { parseDate(it) }?.let {
                                Calendar.getInstance().apply { time = it }
                            },
                            (video.duration ?: 0L).toInt()
                        ), null, SiteIdSource.Default
                    )
            }
        }
    }

    companion object
}
