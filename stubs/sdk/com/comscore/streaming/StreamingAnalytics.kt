// Stand-in for comScore's streaming measurement (see ../Analytics.kt for why): one playback session
// at a time, whose metadata and events are kept in `events`; nothing is sent.
package com.comscore.streaming

class StreamingAnalytics {
    /** The current session's events in order ("play", "pause", "seek start", "position 1200", ...). */
    val events: MutableList<String> = mutableListOf()
    var metadata: ContentMetadata? = null
        private set
    var sessions = 0

    fun createPlaybackSession() {
        sessions++
        events.clear()
        metadata = null
    }

    fun setMetadata(metadata: ContentMetadata) { this.metadata = metadata }

    fun notifyPlay() { events += "play" }

    fun notifyPause() { events += "pause" }

    fun notifyEnd() { events += "end" }

    fun notifyBufferStart() { events += "buffer start" }

    fun notifyBufferStop() { events += "buffer stop" }

    fun notifySeekStart() { events += "seek start" }

    fun startFromPosition(position: Long) { events += "position $position" }
}

class ContentMetadata(val mediaType: Int, val customLabels: Map<String, String>) {
    class Builder {
        private var mediaType = 0
        private var labels: Map<String, String> = emptyMap()

        fun mediaType(type: Int) = apply { mediaType = type }

        fun customLabels(labels: Map<String, String>) = apply { this.labels = labels }

        fun build() = ContentMetadata(mediaType, labels)
    }
}
