/*
 * Holds the display strings for one video alongside its Video model; description is empty when not
 * supplied.
 */
package com.cylara.news.ui.weather.video

import com.cylara.news.network.model.Video

data class VideoUiModel(
    val title: String,
    val dateString: String,
    val url: String,
    val label: String,
    val smallImage: String,
    val largeImage: String,
    val length: String,
    val video: Video,
    val description: String = "",
) {
}
