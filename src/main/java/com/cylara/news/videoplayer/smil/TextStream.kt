package com.cylara.news.videoplayer.smil

/** A caption track of a SMIL document. */
class TextStream : MediaReference() {
    var closedCaptions: String? = null
    var lang: String? = null
}
