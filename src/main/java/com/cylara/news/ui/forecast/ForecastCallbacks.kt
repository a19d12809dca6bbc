/*
 * Bundles five different screen callbacks into one Function1: a constructor fills six untyped
 * fields, and invoke casts them back according to kind. Kinds 1, 3 and 4 each have a typed
 * constructor. Kinds 0 and 2 are built only through the generic constructor, whose caller must put
 * each object in the slot that branch reads. Kind 0 handles a location permission result, 1 a
 * radar chip tap, 2 a map view update and 3 a location pick; any other kind fills a lazy list with
 * alerts. A value in the wrong slot or of the wrong type fails with ClassCastException only when
 * invoke runs.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylara.news.R
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.model.room.Location
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.ui.weather.alerts.AlertsContentType
import com.cylara.news.ui.weather.alerts.AlertsItemContent
import com.cylara.news.ui.weather.alerts.AlertsItemKey
import com.cylara.news.viewmodel.LocationRequestAction
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.MapSettingsTab
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView

/** Callbacks of the forecast and radar screens; [kind] selects which one runs. */
class ForecastCallbacks : Function1<Any?, Unit> {
    /**
     * Fixed at construction; any value other than 0 to 3 reaches the alert list branch.
     */
    val kind: Int
    /**
     * The slots below are untyped and hold different objects per kind, so each constructor's
     * mapping and the casts in invoke must change together.
     */
    val target: Any?
    val state: Any?
    val source: Any?
    val action: Any?
    val otherState: Any?

    constructor(
        activity: Activity?,
        selectedTab: MutableState<*>,
        mapViewModel: MapViewModel,
        layer: String,
        showSettings: MutableState<*>,
    ) {
        kind = 1
        target = activity
        state = selectedTab
        source = mapViewModel
        action = layer
        otherState = showSettings
    }

    constructor(
        location: Location,
        locationViewModel: LocationViewModel,
        onNavigated: Function0<*>,
        showDialog: MutableState<*>,
        showSheet: MutableState<*>,
    ) {
        kind = 3
        source = location
        target = locationViewModel
        action = onNavigated
        state = showDialog
        otherState = showSheet
    }

    /**
     * Generic constructor for kinds 0 and 2; for kind 0, otherState must be a
     * MutableState<Boolean>, because invoke writes to it.
     */
    constructor(
        target: Any?,
        source: Any?,
        action: Any?,
        state: Any?,
        otherState: State<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.source = source
        this.action = action
        this.state = state
        this.otherState = otherState
    }

    constructor(
        alerts: List<*>,
        gpsPermissionState: GpsPermissionState,
        onExpandClick: Function2<*, *, *>,
        onCheckChanged: Function2<*, *, *>,
        expandedStates: MutableState<*>,
    ) {
        kind = 4
        target = alerts
        source = gpsPermissionState
        action = onExpandClick
        otherState = onCheckChanged
        state = expandedStates
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(update: Any?) {
        when (kind) {
            // Permission result. On grant, the requesting flag is raised and a location request
            // starts, and its result handler (FlagResetHandler kind 0) lowers the flag again. On
            // denial the flag is lowered at once, and the prompt flag in otherState is cleared in
            // both cases.
            0 -> {
                val granted = update as Boolean
                val requesting = state as MutableState<Boolean>
                if (granted) {
                    requesting.value = true
                    val onResult = FlagResetHandler(requesting, 0)
                    val locationViewModel = target as LocationViewModel
                    val context = source as Context
                    val launcher = action as ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
                    locationViewModel.locationUpdateUtils.requestLocation(
                        context,
                        launcher,
                        LocationRequestAction(locationViewModel, onResult),
                    )
                } else {
                    requesting.value = false
                }
                (otherState as MutableState<Boolean>).value = false
            }
            // Radar chip tap. A chip with a tab empties the map_settings container, selects that
            // tab and shows the settings panel. A chip without a tab tracks and stores the layer
            // name held in action. Both paths then track the chip's trackingName.
            1 -> {
                val info = update as RadarChipInfo
                val mapViewModel = source as MapViewModel
                val tab = info.tab
                if (tab != null) {
                    (target as Activity?)?.findViewById<FrameLayout>(R.id.map_settings)?.removeAllViews()
                    (state as MutableState<MapSettingsTab>).value = tab
                    (otherState as MutableState<Boolean>).value = true
                } else {
                    val layerName = action as String
                    mapViewModel.analyticsManager.trackLayerSelected(layerName)
                    mapViewModel.preferenceStorage.setRadarLayer(layerName)
                }
                mapViewModel.trackAction(ActionModule.RADAR_BUBBLE, info.trackingName, "weather")
            }
            // The map type is set first, then the raster layer and geo overlays are refreshed from
            // the current state values.
            2 -> {
                val wsiMapView = update as WSIMapView
                wsiMapView.wsiMap.setMapType(target as WSIMapType)
                updateRasterLayer(
                    action as State<String?>,
                    state as String,
                    otherState as State<*>,
                    wsiMapView,
                )
                updateGeoOverlays(source as State<String?>, wsiMapView)
            }
            // Location pick. With update true, an id of -1 means the location is added rather than
            // saved, then onNavigated runs. With update false, a saved location raises the dialog
            // flag and lowers the sheet flag without navigating; an unsaved one is recorded as
            // recent and then navigates.
            3 -> {
                val onUpdate = update as Boolean
                val loc = source as Location
                val locationViewModel = target as LocationViewModel
                val onNavigated = action as Function0<*>

                if (onUpdate) {
                    if (loc.id == -1) {
                        locationViewModel.addNewLocation(loc)
                    } else {
                        locationViewModel.saveLocation(loc)
                    }
                    onNavigated()
                } else if (loc.isSaved()) {
                    (state as MutableState<Boolean>).value = true
                    (otherState as MutableState<Boolean>).value = false
                } else {
                    locationViewModel.addRecentLocation(loc)
                    onNavigated()
                }
            }

            else -> {
                // Emits one lazy item per alert, with the content type from AlertsContentType and
                // AlertsItemKey; an empty list adds no items.
                val scope = update as LazyListScope
                val alerts = target as List<*>
                val gpsPermissionState = source as GpsPermissionState
                val onExpandClick = action as Function2<*, *, *>
                val onCheckChanged = otherState as Function2<*, *, *>
                val expandedStates = state as MutableState<*>

                scope.items(
                    count = alerts.size,
                    contentType = AlertsContentType(
                        alerts,
                        AlertsItemKey,
                    ),
                    itemContent = AlertsItemContent(
                        alerts,
                        gpsPermissionState,
                        onExpandClick,
                        onCheckChanged,
                        expandedStates,
                    ),
                )
            }
        }
    }
}
