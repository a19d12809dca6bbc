/*
 * Serves as one Function1 callback for two separate jobs, chosen by the constructor that built it.
 * One job sets up a WSIMapView that is handed in; the other reacts to the Map<String, Boolean>
 * result of a location permission request. Both constructors store their arguments into the same
 * seven untyped slots plus mapLocked, and invoke casts each slot back according to mode, so what a
 * slot holds depends on the constructor used. In map mode the view is locked or unlocked, wired to
 * the click, overlay, radar and raster helpers, then passed to the caller's ready callback. In
 * permission mode the grant result decides between reporting success, asking for background
 * location, or raising a dialog state.
 */
package com.cylara.news.ui.forecast

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat

import com.cylara.news.network.model.config.Radars
import com.cylara.news.ui.locations.GpsPermissionRequestAction
import com.cylara.news.ui.locations.LaunchRequestHandler
import com.cylara.news.ui.locations.checkLocationSettings
import com.cylara.news.ui.locations.hasBackgroundLocationPermission
import com.cylara.news.ui.locations.setStateValue
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMapView

import java.util.ArrayList

class ForecastMapAndLocationCallback : Function1<Any?, Unit> {

    // 0: map ready callback, 1: location permission result
    private val mode: Int
    /**
     * In map mode, true disables scroll and zoom. In permission mode, true skips the granted
     * branch, and after a shown rationale it reports permissionsGranted(true) instead of raising
     * showRationale.
     */
    private val mapLocked: Boolean
    /**
     * Slot names fit neither mode exactly: onResult, for example, holds the radar list in map mode
     * and the showPermissionDialog state in permission mode. The casts in invoke must stay in step
     * with each constructor's assignments.
     */
    private val stateOrContext: Any?
    private val onResult: Any?
    private val stateOrActivity: Any?
    private val launcherOrCallback: Any?
    private val onClickOrGrantedState: Any?
    private val mapStateOrOnResult: Any?
    private val tagOrState: Any?

    /**
     * This constructor handles Weather Map callbacks
     */
    constructor(
        selectedOverlays: State<Set<String>?>?,
        radars: ArrayList<Radars>,
        onMapReadyCallback: OnWSIMapViewReadyCallback?,
        shouldToDisableTouch: Boolean,
        onClick: () -> Unit,
        selectedLayer: State<String?>?,
        centerName: String,
        transparency: State<Int?>?,
    ) {
        // Any mode other than 0 takes the permission path in invoke.
        mode = 0
        this.stateOrContext = selectedOverlays
        this.onResult = radars
        this.launcherOrCallback = onMapReadyCallback
        this.mapLocked = shouldToDisableTouch
        this.onClickOrGrantedState = onClick
        this.mapStateOrOnResult = selectedLayer
        this.tagOrState = centerName
        this.stateOrActivity = transparency
    }

    /**
     * This constructor handles the location permission request result
     */
    constructor(
        mapLocked: Boolean,
        context: Context,
        permissionsGranted: (Boolean) -> Unit,
        activity: Activity?,
        showPermissionDialog: MutableState<Boolean>,
        permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
        showRationale: MutableState<Boolean>,
        hasLocationPermission: MutableState<Boolean>,
    ) {
        mode = 1
        this.mapLocked = mapLocked
        this.stateOrContext = context
        this.mapStateOrOnResult = permissionsGranted
        this.stateOrActivity = activity
        this.onResult = showPermissionDialog
        this.launcherOrCallback = permissionLauncher
        this.onClickOrGrantedState = showRationale
        this.tagOrState = hasLocationPermission
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as WSIMapView).run {
                    // Returns before any setup, and without calling the caller's
                    // OnWSIMapViewReadyCallback, when the view is not ready or the map is not
                    // authorized.
                    if (!this.isReady || !WSIMapView.isAuthorized()) return

                    val mapSettings = this.wsiMap.mapSettings
                    mapSettings.isScrollEnabled = !mapLocked
                    mapSettings.isZoomEnabled = !mapLocked

                    // The click lambda is read once, and the listener calls that captured
                    // reference.
                    val onClick = onClickOrGrantedState as () -> Unit
                    this.setOnClickListener {
                        onClick()
                    }

                    // Handle Geo overlays
                    updateGeoOverlays(stateOrContext as State<Set<String>?>?, this)

                    // Set Radar Listener
                    this.smartRadarManager?.setOnSmartRadarListener(
                        WeatherSmartRadarListener(this.context, onResult as ArrayList<Radars>)
                    )

                    // Handle Raster layers
                    updateRasterLayer(
                        this,
                        mapStateOrOnResult as State<String?>?,
                        tagOrState as String,
                        stateOrActivity as State<Int?>?,
                    )
                    (launcherOrCallback as OnWSIMapViewReadyCallback?)?.onMapReady(this)
                }
            }
            else -> {
                // Throws ClassCastException if invoked with anything but the result map. A
                // permission missing from the map counts as not granted.
                val permissions = p1 as Map<String, Boolean>
                val isCoarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
                val isFineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
                val permissionsGranted = mapStateOrOnResult as (Boolean) -> Unit
                val showPermissionDialog = onResult as MutableState<Boolean>
                // Both coarse and fine grants are needed, and mapLocked must be false. For
                // example, {coarse=true, fine=true} with mapLocked true still goes to the
                // rationale check in the else branch.
                if (!mapLocked && isCoarseLocationGranted && isFineLocationGranted) {
                    // Foreground Location Permission granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 (Q) on, the dialog state is cleared first, and success
                        // is reported at once only if hasBackgroundLocationPermission is already
                        // true.
                        showPermissionDialog.setStateValue(false)
                        val context = stateOrContext as Context
                        if (!context.hasBackgroundLocationPermission()) {
                            // Without background access, the launcher is wrapped with 0 and passed
                            // to checkLocationSettings along with a GpsPermissionRequestAction
                            // carrying the callback and both dialog states. permissionsGranted is
                            // not called on this path.
                            val request = LaunchRequestHandler(
                                launcherOrCallback as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
                                0
                            )
                            context.checkLocationSettings(
                                request,
                                GpsPermissionRequestAction(
                                    mapLocked,
                                    context,
                                    permissionsGranted,
                                    onClickOrGrantedState as MutableState<Boolean>,
                                    showPermissionDialog,
                                    0
                                )
                            )
                        } else {
                            permissionsGranted.invoke(true)
                        }
                    } else {
                        // Below Q, the coarse and fine grants are enough, so the dialog is hidden
                        // and success is reported straight away.
                        showPermissionDialog.setStateValue(false)
                        permissionsGranted.invoke(true)
                    }
                } else {
                    // activity must be non-null on this path, since the !! throws
                    // NullPointerException otherwise.
                    val activity = stateOrActivity as Activity?
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        // When the platform reports that no rationale should be shown for coarse
                        // location, the permission dialog state is raised. When a rationale is
                        // shown, the code reports success if mapLocked is true and otherwise sets
                        // showRationale to true.
                        showPermissionDialog.setStateValue(true)
                    } else if (mapLocked) {
                        permissionsGranted.invoke(true)
                    } else {
                        (onClickOrGrantedState as MutableState<Boolean>).value = true
                    }
                }
            }
        }
    }
}
