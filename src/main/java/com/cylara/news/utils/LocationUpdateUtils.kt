package com.cylara.news.utils

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.dao.LocationDao
import com.cylara.news.viewmodel.LocationCallbackAdapter
import com.cylara.news.viewmodel.LocationRequestAction

/**
 * Platform location access: permission request, one-shot fetch, and continuous updates.
 */
interface LocationUpdateUtils  {
    fun requestLocationPermission(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        action: LocationRequestAction
    )

    fun fetchLocation(
        locationDao: LocationDao,
        cancellationTokenSource: CancellationTokenSource,
        callback: LocationCallbackAdapter
    )
    /**
     * startUpdates and stopUpdates are expected to be called as a pair.
     */
    fun startUpdates()
    fun stopUpdates()
}
