package com.cylara.news.ui.locations

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.cylara.news.core.utils.WeatherLocationHelper
import com.cylara.news.utils.PermissionUtils

/** Whether the app may read the device location, as the location screens show it. */
class GpsPermissionState(private val context: Context) {
    val permissionGranted: MutableState<Boolean> =
        mutableStateOf(PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))

    /** The device location may also be read in the background, which its weather alerts need. */
    val hasBackgroundPermission: MutableState<Boolean> = mutableStateOf(context.hasBackgroundLocationPermission())

    /** The "use my location" switch of the device location's card. */
    val locationAlertsEnabled: MutableState<Boolean> = mutableStateOf(permissionGranted.value)

    /** What the "use my location" switch asks for: true to be asked for the permission, false to give it up. */
    var onResult: ((Boolean) -> Unit)? = null
        private set

    fun setResultHandler(handler: (Boolean) -> Unit) {
        onResult = handler
    }

    /** Reads the permissions again, as the user may have changed them in the system settings. */
    fun reset() {
        permissionGranted.value = PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        hasBackgroundPermission.value = context.hasBackgroundLocationPermission()
    }
}

/** The app may read the device location in the background. */
fun Context.hasBackgroundLocationPermission(): Boolean = WeatherLocationHelper().hasBackgroundLocationPermission(this)

/**
 * Asks for the device location once per [key]: answers true at once when it may be read already,
 * else (with [autoRequest]) asks the user and answers whether fine or coarse location was granted.
 */
@Composable
fun RequestLocationPermissions(key: Int, autoRequest: Boolean = true, onResult: (Boolean) -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        onResult(granted.values.any { it })
    }
    LaunchedEffect(key) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            onResult(true)
        } else if (autoRequest) {
            launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }
}

/** Sets a permission screen's flag. */
fun MutableState<Boolean>.setStateValue(value: Boolean) {
    this.value = value
}

/** Asks through [launcher] for background location, which weather alerts for the device location need. */
class LaunchRequestHandler(
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = launcher.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
}

/** Asks for background location through [request] and goes on with the foreground grant through [onGranted]. */
fun Context.checkLocationSettings(request: () -> Unit, onGranted: () -> Any?) {
    request()
    onGranted()
}

/** The foreground grant stands, whatever the background answer: the permission dialog closes and the grant is reported. */
fun handleBackgroundPermission(
    isEnabled: Boolean,
    context: Context,
    onResult: (Boolean) -> Unit,
    showRationale: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
) {
    showDialog.setStateValue(false)
    onResult(true)
}
