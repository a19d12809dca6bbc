/*
 * Holds the caption, thumbnail and optional content link of one gallery slide.
 */
package com.cylara.news.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class GallerySlideUiModel(
    val caption: String,
    val thumbnail: String,
    val contentLinkClick: String? = null,
)
