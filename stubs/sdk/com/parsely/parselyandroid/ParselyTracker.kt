// Stand-in for the Parse.ly Android SDK (not served by any registry): the tracker members the
// app's ParselyAnalyticsKit calls. It sends nothing; each call is recorded in `events`.
package com.parsely.parselyandroid

import android.content.Context

open class ParselyTracker protected constructor(val siteId: String) {
    /** What the tracker was given, oldest first, as "<call> <url>". */
    val events: MutableList<String> = mutableListOf()

    fun trackPageview(
        url: String,
        urlRef: String,
        metadata: ParselyMetadata?,
        extraData: Map<String, Any>?,
        siteIdSource: SiteIdSource,
    ) {
        events += "pageview $url"
    }

    fun startEngagement(url: String, urlRef: String) {
        events += "engagement $url"
    }

    fun stopEngagement() {
        events += "stop engagement"
    }

    fun trackPlay(
        url: String,
        urlRef: String,
        videoMetadata: ParselyVideoMetadata,
        extraData: Map<String, Any>?,
        siteIdSource: SiteIdSource,
    ) {
        events += "play $url ${videoMetadata.videoId}"
    }

    fun trackPause() {
        events += "pause"
    }

    fun resetVideo() {
        events += "reset video"
    }

    companion object {
        /** The one tracker of the process, set once. */
        @JvmStatic
        var instance: ParselyTracker? = null
    }
}

class ParselyTrackerInternal(
    context: Context,
    siteId: String,
    flushInterval: Int,
    dryRun: Boolean,
) : ParselyTracker(siteId)

class ParselyAlreadyInitializedException : Exception("Parse.ly tracker already initialized")

sealed class SiteIdSource {
    object Default : SiteIdSource()
}

open class ParselyMetadata(
    val authors: ArrayList<String>?,
    val link: String?,
    val section: String?,
    val tags: ArrayList<String>?,
    val thumbUrl: String?,
    val title: String?,
    val pubDate: java.util.Calendar?,
)

class ParselyVideoMetadata(
    authors: ArrayList<String>?,
    val videoId: String,
    section: String?,
    tags: ArrayList<String>?,
    thumbUrl: String?,
    title: String?,
    pubDate: java.util.Calendar?,
    val durationSeconds: Int,
) : ParselyMetadata(authors, null, section, tags, thumbUrl, title, pubDate)
