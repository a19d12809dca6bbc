/*
 * Parcelable bundle of what the player needs for one video: IDs, display text, SMIL and optional
 * m3u8 stream URLs, share link, landscape support, preroll settings and privacy opt-out.
 */
package com.cylara.news.videoplayer

import android.os.Parcelable
import com.cylara.news.videoplayer.ads.PrerollConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoConfig(
    val contentId: Int?,
    val networkObjectId: String?,
    val title: String,
    val publishedDate: String,
    val isLiveStream: Boolean,
    val smilUrl: String,
    val shareUrl: String,
    val supportsLandscape: Boolean,
    val adConfig: PrerollConfig,
    val privacyOptOut: Boolean,
    val path: String,
    val m3u8Url: String?
): Parcelable
