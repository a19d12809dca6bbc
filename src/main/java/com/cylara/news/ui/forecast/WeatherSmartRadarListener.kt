/*
 * Handles SmartRadarManager callbacks. For online sites found in the configured Radars list, it
 * sets the marker icon. For offline sites, onSetMarker returns false without touching the marker.
 * Online sites that are not listed, or any site when the list is null, keep their marker and still
 * return true. The other callbacks only log through Timber, except onShowMarkers, which returns
 * true.
 */
package com.cylara.news.ui.forecast

import android.content.Context
import com.cylara.news.R
import com.cylara.news.network.model.config.Radars
import com.weather.pangea.model.overlay.Anchor
import com.weather.pangea.model.overlay.IconBuilder
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.radar.RadarStatus
import com.wsi.mapsdk.radar.SmartRadarManager
import com.wsi.mapsdk.radar.StatusMsg
import timber.log.Timber

class WeatherSmartRadarListener(private val context: Context, private val radars: ArrayList<Radars>?) : SmartRadarManager.OnSmartRadarListener {
    /*
     * Provides a custom marker for a known radar site; mobile sites get their own icon
     */
    override fun onSetMarker(
        marker: WSIMarkerView,
        radarStatus: RadarStatus,
        displayAll: Boolean,
        addOnly: Boolean,
    ): Boolean {
        val site = radarStatus.site
        // A value of 0 means no icon was chosen, so the marker is left unchanged.
        var drawable = 0
        if (radarStatus.isOnline) {
            if (radars != null) {
                // Site IDs are compared ignoring case, and the first matching entry wins.
                val radar = radars.find { it.siteId.equals(site, ignoreCase = true) }
                // Types equal to "mobile" in any case get the double-dot icon. Every other type,
                // including null, gets the single dot.
                if (radar != null) drawable = if (MOBILE.equals(radar.type, true)) R.drawable.ic_radar_double_dot else R.drawable.ic_radar_dot
            }
            if (drawable != 0) {
                // If the drawable cannot be loaded, no icon is set, but the method still returns
                // true.
                val image = context.getDrawable(drawable)
                if (image != null) {
                    // The CENTER anchor places the middle of the icon on the marker position.
                    val icon = IconBuilder(image)
                        .setAnchor(Anchor.CENTER)
                        .build()
                    marker.setIcon(icon)
                }
            }
        } else {
            return false
        }
        return true
    }

    override fun onShowMarkerInfo(wsiMapView: WSIMapView, marker: WSIMarkerView, index: Int) {
        Timber.d("onShowMarkerInfo: ${wsiMapView.wsiMap.activeRasterLayer}")
    }

    /**
     * The method returns true without doing anything else.
     */
    override fun onShowMarkers(smartRadarManager: SmartRadarManager, wsiMap: WSIMap): Boolean {
        return true
    }

    override fun onStatusChanged(radarStatus: MutableCollection<RadarStatus>) {
        Timber.d("onStatusChanged: $radarStatus")
    }

    override fun onStatusError(statusMsg: StatusMsg) {
        Timber.d("onStatusError: $statusMsg")
    }

    override fun onStatusLoaded(radarStatus: MutableCollection<RadarStatus>) {
        Timber.d("onStatusLoaded: $radarStatus")
    }

    companion object {
        /**
         * Compared with Radars.type ignoring case.
         */
        private const val MOBILE = "mobile"
    }
}
