package com.cylara.news.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.dao.LocationDao

/**
 * The fused-location form of LocationUpdateUtils bound until alerts/WeatherLocationUpdateUtils
 * (which waits for LocationUpdatesBroadcastReceiver and its TwcAlertsManager) is in the build:
 * background updates go to the same PROCESS_UPDATES broadcast that receiver handles.
 */
class FusedLocationUpdateUtils(private val context: Context) : LocationUpdateUtils {
    private val locationRequest by lazy {
        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 15 * 60 * 1000L).build()
    }

    private val pendingIntent by lazy {
        val intent = Intent(ACTION_PROCESS_UPDATES).setPackage(context.packageName)
        PendingIntent.getBroadcast(
            context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )
    }

    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    override fun checkLocationSettings(
        context: Context,
        intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>,
        callback: () -> Any?
    ) {
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .addOnSuccessListener { callback() }
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    try {
                        intentSenderRequest.launch(IntentSenderRequest.Builder(exception.resolution).build())
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                }
            }
    }

    @Suppress("MissingPermission")
    override fun requestCurrentLocation(
        locationDao: LocationDao,
        tokenSource: CancellationTokenSource,
        callback: (Location?) -> Any?
    ) {
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, tokenSource.token)
            .addOnSuccessListener { location -> if (location != null) callback(location) }
            .addOnFailureListener { callback(null) }
    }

    override fun startUpdates() {
        fusedLocationClient.removeLocationUpdates(pendingIntent)
    }

    @Suppress("MissingPermission")
    override fun stopUpdates() {
        fusedLocationClient.requestLocationUpdates(locationRequest, pendingIntent)
    }

    companion object {
        const val ACTION_PROCESS_UPDATES =
            "com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES"
    }
}
