/*
 * A map overlay entry; wsiMapLayer is a body property, so equals, hashCode and copy ignore it.
 */
package com.cylara.news

import com.wsi.mapsdk.map.WSIMapLayer

data class Overlay(
    val wsiLayerName: String,
    val displayName: Int,
    val description: Int,
    val icon: Int
) {
    var wsiMapLayer: WSIMapLayer? = null
}
