/*
 * Hosts a WSI map view inside a Box, ties a single lifecycle manager to the current Lifecycle,
 * builds the view through a factory and reapplies map type, raster layer and geo overlays on each
 * update pass. The two helpers read State values at call time, so changes to the selected layer,
 * transparency or overlays take effect whenever the update block runs again. When touch is blocked
 * and a retry action exists, a transparent layer over the map catches clicks.
 */
package com.cylara.news.ui.forecast

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import com.cylara.news.R
import com.cylara.news.network.model.config.Radars
import com.cylara.news.ui.compose.SafeAndroidView
import com.cylara.news.wsimap.CameraListener
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView

@SuppressLint("ClickableViewAccessibility")
@Composable
fun WsiMapViewComposable(
    modifier: Modifier = Modifier,
    tagName: String,
    mapType: WSIMapType,
    touchBlocked: Boolean = false,
    radars: ArrayList<Radars>,
    selectedLayer: State<String?>?,
    onRetry: (() -> Unit)? = null,
    transparency: State<Int?>?,
    readyCallback: OnWSIMapViewReadyCallback,
    cameraListener: CameraListener? = null,
    loadingState: State<Boolean?>? = null,
    selectedOverlays: State<Set<String>?>? = null,
) {
    // Observe the Lifecycle
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifeCycle = lifecycleOwner.lifecycle

    // Keep reference to Lifecycle Manager
    val lifeCycleManager = remember {
        // remember has no keys, so the manager and the cameraListener it holds are fixed for as
        // long as this composable stays in the composition.
        WsiMapLifeCycleManager().apply {
            this.cameraListener = cameraListener
        }
    }

    // Lifecycle Observer
    DisposableEffect(lifeCycle) {
        // The effect is keyed on the Lifecycle; if it changes, the same manager is detached, gets
        // onDestroy, and is attached to the new Lifecycle.
        lifeCycle.addObserver(lifeCycleManager)
        onDispose {
            lifeCycle.removeObserver(lifeCycleManager)
            lifeCycleManager.onDestroy(lifecycleOwner)
        }
    }

    Box(modifier = modifier) {
        val centerName = stringResource(R.string.map_location_radar_center)
        // Also unkeyed, so the first radars, touchBlocked and centerName values stick; the State
        // objects passed in still deliver their current values when read.
        val readyCallbackState = remember {
            ForecastMapAndLocationCallback(
                selectedOverlays = selectedOverlays,
                radars = radars,
                onMapReadyCallback = readyCallback,
                shouldToDisableTouch = touchBlocked,
                onClick = { onRetry?.invoke() },
                selectedLayer = selectedLayer,
                centerName = centerName,
                transparency = transparency,
            )
        }
        // The factory runs when the view is created; release on the manager runs when the view is
        // released.
        SafeAndroidView(
            factory = { context ->
                WeatherMapViewFactory(tagName, lifeCycleManager, radars, mapType, touchBlocked, readyCallbackState)
                    .invoke(context) as WSIMapView
            },
            modifier = Modifier
                .fillMaxSize(),
            onDetach = {},
            onRelease = {
                lifeCycleManager.release()
            },
            update = { view ->
                // The map type goes first, then the raster layer and the overlays.
                (view as WSIMapView).wsiMap.setMapType(mapType)
                updateRasterLayer(view = view, selectedLayer = selectedLayer, centerName = centerName, transparency = transparency)
                updateGeoOverlays(selectedOverlays, view)
            }
        )
        // Drawn after the map, this Box stacks on top of it and takes the clicks.
        if (touchBlocked && (onRetry != null)) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent, RectangleShape)
                .clickable { onRetry() }, )
        }
    }
}

// Update View
internal fun updateRasterLayer(
    view: WSIMapView,
    selectedLayer: State<String?>?,
    centerName: String,
    transparency: State<Int?>?,
) {
    // A null State or a null value leaves the map unchanged.
    val localSelectedLayer = selectedLayer?.value ?: return
    val isRadarSelected = localSelectedLayer == centerName
    // When the selection equals the localized radar center name, the layer named "Radar" is looked
    // up and smart radar is enabled; any other name is looked up as is and smart radar is
    // disabled.
    val layerName = if (isRadarSelected) "Radar" else localSelectedLayer
    // With no layer of that name the function returns before anything is changed.
    val rasterLayer = view.wsiMap.availableRasterLayers.firstOrNull { it.name == layerName } ?: return
    view.wsiMap.setActiveRasterLayer(rasterLayer, view)
    // A null transparency State or value is applied as 0.
    view.wsiMap.setActiveRasterLayerTransparency(rasterLayer, transparency?.value ?: 0)
    view.smartRadarManager?.setEnabled(isRadarSelected)
}

// Turns on the geo overlays whose names are selected and turns off all others
fun updateGeoOverlays(
    geoSelectedLayers: State<Set<String>?>?,
    wsiMap: WSIMapView
) {
    // A null State or null set leaves every overlay as it is, while an empty set turns them all
    // off.
    if (geoSelectedLayers?.value == null) return
    wsiMap.wsiMap.allGeoOverlays.forEach { geoOverlay ->
        if (geoSelectedLayers.value!!.contains(geoOverlay.name)) {
            geoOverlay.turnOnOverlay(wsiMap)
        } else {
            geoOverlay.turnOffOverlay(wsiMap)
        }
    }
}
