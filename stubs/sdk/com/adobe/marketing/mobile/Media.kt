// Stand-in for Adobe Media Analytics (not served by any registry): the media tracker the app's
// AdobeAnalyticsManager reports the player's session to. It sends nothing; each call is recorded
// in the tracker's `events`.
package com.adobe.marketing.mobile

object Media {
    enum class Event { BufferStart, BufferComplete }

    @JvmStatic
    fun createTracker(): MediaTracker = MediaTracker()
}

class MediaTracker {
    /** Each call, by name, with its value when it has one ("play", "playhead 12.0", ...). */
    val events: MutableList<String> = mutableListOf()

    fun trackPlay() { events += "play" }

    fun trackPause() { events += "pause" }

    fun trackComplete() { events += "complete" }

    fun trackError(errorId: String) { events += "error $errorId" }

    fun trackEvent(event: Media.Event, info: Map<String, Any>?, data: Map<String, String>?) { events += event.name }

    fun updateCurrentPlayhead(time: Double) { events += "playhead $time" }

    fun updateQoEObject(qoeObject: Map<String, Any>) { events += "qoe $qoeObject" }
}
