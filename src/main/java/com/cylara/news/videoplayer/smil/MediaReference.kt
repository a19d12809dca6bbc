package com.cylara.news.videoplayer.smil

/**
 * A media element of a SMIL document. The parser fills [src]; the player reads the same address
 * as [url].
 */
open class MediaReference {
    var src: String? = null
    var type: String? = null

    var url: String?
        get() = src
        set(value) {
            src = value
        }
}
