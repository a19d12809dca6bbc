/*
 * Describes one weather map layer by name, text and icon resources.
 */
package com.cylara.news

import com.wsi.mapsdk.map.WSIMapLayer

data class Layer(
    val wsiLayerName: String,
    val displayName: Int,
    val description: Int,
    val icon: Int,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var wsiMapLayer: WSIMapLayer? = null
}
