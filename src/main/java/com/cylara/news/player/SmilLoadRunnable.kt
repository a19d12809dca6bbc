/*
 * Chooses how to load a video's SMIL description once the fragment is ready. A usable http or
 * https SMIL URL is downloaded directly, and the result flows through the view model's live data.
 * Otherwise a valid m3u8 URL is passed to the view model in a coroutine, together with the
 * player's measured size, the app version and the site page. When neither URL is usable, the code
 * only logs the ids and URLs.
 */
package com.cylara.news.player

import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import com.cylara.news.videoplayer.smil.downloader.SmilDownloader
import kotlinx.coroutines.launch
import timber.log.Timber

class SmilLoadRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        if (fragment.isReadyToUpdate()) {
            val viewModel = fragment.viewModel
            val videoConfig = fragment.viewModel.videoConfig
            val width = fragment.binding.playerView.measuredWidth
            val height = fragment.binding.playerView.measuredHeight
            val config = fragment.playerConfig
            val appVersion = config?.appVersionName ?: ""
            val sitePage = config?.sitePage
            val smilUrl = videoConfig.smilUrl
            // This passes only when smilUrl is non-empty and starts with http or https; for
            // example, an empty string or an ftp URL falls through to the m3u8 branch.
            if (!(smilUrl.isEmpty() || (!URLUtil.isHttpUrl(smilUrl) && !URLUtil.isHttpsUrl(
                    smilUrl
                )))
            ) {
                val downloader = SmilDownloader()
                downloader.download(smilUrl, SmilContentCallback(1, viewModel))
            } else {
                val m3u8Url = videoConfig.m3u8Url
                if (m3u8Url == null || (!URLUtil.isHttpUrl(m3u8Url) && !URLUtil.isHttpsUrl(m3u8Url))) {
                    Timber.d(
                        "Network Object Id - %s, Smil Url - %s, M3U8 Url - %s",
                        videoConfig.networkObjectId, smilUrl, m3u8Url
                    )
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.getSmilContent(
                            width,
                            height,
                            appVersion,
                            sitePage,
                            m3u8Url
                        )
                    }
                }
            }
        }
    }
}
