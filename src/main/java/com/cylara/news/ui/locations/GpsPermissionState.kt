package com.cylara.news.ui.locations

import android.Manifest
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylara.news.utils.PermissionUtils

/** Whether the app may read the device location, as the location screens show it. */
class GpsPermissionState(context: Context) {
    val permissionGranted: MutableState<Boolean> =
        mutableStateOf(PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
}
