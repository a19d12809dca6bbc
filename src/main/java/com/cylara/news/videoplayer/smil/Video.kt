package com.cylara.news.videoplayer.smil

/** The video element of a SMIL document. */
class Video : MediaReference() {
    var title: String? = null
}
