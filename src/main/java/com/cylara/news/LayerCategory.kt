/*
 * Groups map layers under one title resource.
 */
package com.cylara.news

data class LayerCategory(
    val titleResId: Int,
    val layers: List<Layer>,
)
