/*
 * Reacts to the map camera coming to rest: it recenters lightning on the camera target, flags
 * whether the camera still sits on the stored current location at the default zoom, and saves the
 * camera position into the location view model. It shares the map holder and the last-location
 * slot with the radar screen that creates it.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import com.cylara.news.dao.roundToUnits
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.wsimap.CameraListener
import com.wsi.mapsdk.map.WSIMapView

class RadarCameraListener(
    private val mapView: MutableState<WSIMapView?>,
    private val lastLocationRef: Array<Location?>,
    private val locationViewModel: LocationViewModel,
    private val isLoading: MutableState<Boolean>
) : CameraListener {
    override fun onCameraIdle() {
        val view = mapView.value ?: return
        val cameraPosition = view.wsiMap.cameraPosition
        val centerLat = cameraPosition.target.latitude
        val centerLon = cameraPosition.target.longitude
        WSIMapView.setLightningLocation(centerLat, centerLon)

        val last = lastLocationRef[0]
        // True only when the stored location is the current location and the rounded center and
        // the zoom all match exactly, so any pan or zoom away makes it false.
        val locationUnchanged = last != null && last.isCurrentLocation() &&
                last.latitude == centerLat.roundToUnits() &&
                last.longitude == centerLon.roundToUnits() &&
                cameraPosition.zoom == locationViewModel.defaultZoom
        isLoading.value = locationUnchanged

        // A center of exactly 0.0 in either coordinate is not saved as the camera position.
        if (centerLat != 0.0 && centerLon != 0.0) {
            locationViewModel.cameraPosition = cameraPosition
        }
    }
}
