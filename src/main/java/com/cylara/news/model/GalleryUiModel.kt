/*
 * Pairs a network Gallery with its title and an optional, nullable list of slide models.
 */
package com.cylara.news.model

import androidx.compose.runtime.internal.StabilityInferred
import com.cylara.news.network.model.Gallery

@StabilityInferred(parameters = 0)
data class GalleryUiModel(
    val title: String,
    val gallery: Gallery,
    val slides: List<GallerySlideUiModel>?
)
