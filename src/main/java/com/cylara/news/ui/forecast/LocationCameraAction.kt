package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.hasCoordinates
import com.cylara.news.viewmodel.LocationViewModel
import com.wsi.mapsdk.map.WSIMapView

/** Kind 0 moves the map camera to the current location when available, otherwise raises the
 * [secondaryState] flag. Kind 1 clears the [primaryState] flag and deletes the location held in
 * [secondaryState]. */
class LocationCameraAction : Function0<Unit> {
    /**
     * 0 moves the camera, 1 deletes a location; primaryState and secondaryState hold different
     * kinds of state per kind.
     */
    val kind: Int
    val primaryState: MutableState<*>
    val locationViewModel: LocationViewModel
    val secondaryState: MutableState<*>

    constructor(
        showDialog: MutableState<*>,
        locationViewModel: LocationViewModel,
        locationState: MutableState<*>,
    ) {
        kind = 1
        primaryState = showDialog
        this.locationViewModel = locationViewModel
        secondaryState = locationState
    }

    constructor(
        locationViewModel: LocationViewModel,
        mapViewState: MutableState<*>,
        showLocationRequest: MutableState<*>,
    ) {
        kind = 0
        this.locationViewModel = locationViewModel
        primaryState = mapViewState
        secondaryState = showLocationRequest
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val loc = locationViewModel.currentLocation
                // Without a current location with coordinates the map cannot move, so the location
                // request flag is raised instead. If the map view is still null nothing happens.
                if (loc != null && loc.hasCoordinates()) {
                    (primaryState.value as WSIMapView?)
                        ?.wsiMap
                        ?.moveCamera(locationViewModel.buildCameraPosition(locationViewModel.currentLocation!!))
                } else {
                    (secondaryState as MutableState<Boolean>).value = true
                }
            }
            else -> {
                (primaryState as MutableState<Boolean>).value = false
                // The dialog closes before deletion; deleteLocation takes a non-null location, so a
                // null one fails the cast here.
                val currentLoc = secondaryState.value as Location
                locationViewModel.deleteLocation(currentLoc)
            }
        }
    }
}
