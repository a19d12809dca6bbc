/*
 * Contract for location access: checking device location settings through an intent-sender
 * launcher, fetching a cancellable current location that may be null, and starting or stopping
 * updates.
 */
package com.cylara.news.utils

import android.content.Context
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.dao.LocationDao

interface LocationUpdateUtils  {
    fun checkLocationSettings(
        context: Context,
        intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>,
        callback: () -> Any?
    )

    fun requestCurrentLocation(
        locationDao: LocationDao,
        tokenSource: CancellationTokenSource,
        callback: (Location?) -> Any?
    )
    fun startUpdates()
    fun stopUpdates()
}
