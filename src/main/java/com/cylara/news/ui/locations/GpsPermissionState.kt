package com.cylara.news.ui.locations

import android.Manifest
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylara.news.core.utils.WeatherLocationHelper
import com.cylara.news.utils.PermissionUtils

/** Whether the app may read the device location, as the location screens show it. */
class GpsPermissionState(context: Context) {
    val permissionGranted: MutableState<Boolean> =
        mutableStateOf(PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))

    /** The device location may also be read in the background, which its weather alerts need. */
    val hasBackgroundPermission: State<Boolean> = mutableStateOf(context.hasBackgroundLocationPermission())

    /** The "use my location" switch of the device location's card. */
    val locationAlertsEnabled: MutableState<Boolean> = mutableStateOf(permissionGranted.value)
}

/** The app may read the device location in the background. */
fun Context.hasBackgroundLocationPermission(): Boolean = WeatherLocationHelper().hasBackgroundLocationPermission(this)
