package com.cylara.news.videoplayer.smil

/** What a SMIL document gives the player: its video, caption tracks and the exception flag. */
class SmilContent {
    var video: Video? = null
    val textStreams: MutableList<TextStream> = mutableListOf()
    var isException: Boolean = false

    /** The reference the player plays: the video. */
    val mediaReference: MediaReference?
        get() = video
}
