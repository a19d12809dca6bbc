// Stand-in for the WSI map SDK's markers (not served by any registry): a marker keeps its
// position and icon; the stand-in map keeps the markers added to it and draws none.
package com.wsi.mapsdk.markers

import com.weather.pangea.model.overlay.Icon
import com.wsi.mapsdk.utils.WLatLng

class WSIMarkerViewOptions {
    var position: WLatLng? = null
        private set
    var icon: Icon? = null
        private set

    fun position(position: WLatLng) = apply { this.position = position }
    fun icon(icon: Icon) = apply { this.icon = icon }
}

class WSIMarkerView(val position: WLatLng?, icon: Icon?) {
    var icon: Icon? = icon
        private set

    fun setIcon(icon: Icon) {
        this.icon = icon
    }
}
