// Stand-in for the WSI map SDK's smart radar manager (not served by any registry): keeps the
// listener and the enabled flag the app sets; no radar station is ever contacted.
package com.wsi.mapsdk.radar

import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView

class SmartRadarManager {
    var listener: OnSmartRadarListener? = null
        private set
    var isEnabled = false
        private set

    fun setOnSmartRadarListener(listener: OnSmartRadarListener?) {
        this.listener = listener
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun stop() {
        isEnabled = false
    }

    interface OnSmartRadarListener {
        fun onSetMarker(marker: WSIMarkerView, radarStatus: RadarStatus, displayAll: Boolean, addOnly: Boolean): Boolean
        fun onShowMarkerInfo(wsiMapView: WSIMapView, marker: WSIMarkerView, index: Int)
        fun onShowMarkers(smartRadarManager: SmartRadarManager, wsiMap: WSIMap): Boolean
        fun onStatusChanged(radarStatus: MutableCollection<RadarStatus>)
        fun onStatusError(statusMsg: StatusMsg)
        fun onStatusLoaded(radarStatus: MutableCollection<RadarStatus>)
    }
}
