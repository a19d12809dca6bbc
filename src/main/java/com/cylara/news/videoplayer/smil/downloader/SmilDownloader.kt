package com.cylara.news.videoplayer.smil.downloader

import com.cylara.news.player.SmilContentCallback
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches a SMIL document; [SmilDownloaderDownloadCallback] parses it and answers the callback. */
class SmilDownloader {
    fun download(url: String, callback: SmilContentCallback) {
        client.newCall(Request.Builder().url(url).build())
            .enqueue(SmilDownloaderDownloadCallback(callback, this))
    }

    companion object {
        private val client = OkHttpClient()
    }
}
