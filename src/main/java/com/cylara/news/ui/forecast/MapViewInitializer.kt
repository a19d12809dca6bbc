package com.cylara.news.ui.forecast

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.ui.radar.NbcGeoCallOutView
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView

/** Sets up a newly created WSIMapView: stores it, attaches the map delegate and the NBC callout
 * view, moves to the location and hands the map and its active layer to the view model. */
class MapViewInitializer(
    val mapViewModel: MapViewModel,
    val activity: Activity?,
    val locationRef: Array<Location?>,
    val mapViewState: MutableState<WSIMapView?>,
    val targetRef: Array<WSIMarkerView?>,
    val locationViewModel: LocationViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val wsiMapView = it as WSIMapView
        // The view is stored first so moveToLocation can read it from mapViewState.
        mapViewState.value = wsiMapView
        wsiMapView.wsiMap.setDelegate(mapViewModel.wsiMapDelegateManager)
        // Without an activity there is no settings container, so no callout view is attached.
        activity?.let { act ->
            val container = act.findViewById<FrameLayout>(R.id.map_settings)
            wsiMapView.setDelegate(NbcGeoCallOutView(container))
        }

        moveToLocation(mapViewState, targetRef, locationViewModel, locationRef[0])

        // attach map and layer events to the viewModel
        val map = wsiMapView.wsiMap
        mapViewModel.attachMap(map)
        // Only the raster layer active at creation time is attached here.
        mapViewModel.attachRasterLayer(wsiMapView.wsiMap.activeRasterLayer)
    }
}
