/*
 * Runs one of two no-argument actions chosen by kind: the locate-me button flow or the confirm
 * step of a location dialog. The owner, subject and next fields hold different types per kind and
 * are cast in invoke, so each constructor must match its branch. Kind 0 starts a location request
 * with the same LocationRequestAction and FlagResetHandler pairing that ForecastCallbacks uses for
 * a granted permission.
 */
package com.cylara.news.ui.forecast

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.cylara.news.extension.hasPermission
import com.cylara.news.model.room.Location
import com.cylara.news.viewmodel.LocationRequestAction
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel

/** Kind 0 handles the locate button: when a request is pending and the fine location permission
 * is granted, it requests the current location. Kind 1 closes the dialog and either runs [owner]
 * or adds the location to the recent ones and runs [next]. */
class LocationPermissionAction : Function0<Unit> {
    /**
     * 0 selects the locate-me branch; any other value runs the dialog branch.
     */
    val kind: Int
    val owner: Any?
    val state: MutableState<Boolean>
    val subject: Any?
    val locationViewModel: LocationViewModel
    val next: Any?
    val otherState: MutableState<Boolean>

    constructor(
        mapViewModel: MapViewModel,
        requesting: MutableState<Boolean>,
        context: Context,
        locationViewModel: LocationViewModel,
        launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        pendingRequest: MutableState<Boolean>,
    ) {
        kind = 0
        owner = mapViewModel
        state = requesting
        subject = context
        this.locationViewModel = locationViewModel
        next = launcher
        otherState = pendingRequest
    }

    constructor(
        onConfirm: Function0<Unit>,
        locationViewModel: LocationViewModel,
        location: Location,
        onDone: Function0<Unit>,
        showDialog: MutableState<Boolean>,
        confirmed: MutableState<Boolean>,
    ) {
        kind = 1
        owner = onConfirm
        this.locationViewModel = locationViewModel
        subject = location
        next = onDone
        state = showDialog
        otherState = confirmed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The tap is tracked every time. Nothing else runs unless a request is pending, and
            // without the fine location permission, requesting ends false while the pending flag
            // stays set for a later tap.
            0 -> {
                (owner as MapViewModel).analyticsManager.trackLocateMe()
                if (otherState.value) {
                    state.value = false
                    val context = subject as Context
                    if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Raised just before the request; FlagResetHandler lowers it when the
                        // result arrives, so the flag spans the whole request.
                        state.value = true
                        val onResult = FlagResetHandler(state, 0)
                        val launcher = next as ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
                        locationViewModel.locationUpdateUtils.requestLocation(
                            context,
                            launcher,
                            LocationRequestAction(locationViewModel, onResult),
                        )
                        // Cleared only once a request has actually started.
                        otherState.value = false
                    }
                }
            }
            else -> {
                // Dialog confirm: the dialog closes first, then onConfirm runs if confirmed is
                // set; otherwise the location is recorded as recent before onDone runs.
                state.value = false
                if (otherState.value) {
                    (owner as Function0<*>).invoke()
                } else {
                    locationViewModel.addRecentLocation(subject as Location)
                    (next as Function0<*>).invoke()
                }
            }
        }
    }
}
