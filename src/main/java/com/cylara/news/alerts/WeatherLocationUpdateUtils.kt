/*
 * Wraps the fused location provider in three jobs: a one-shot current-location query, a settings
 * check that can launch a system resolution dialog, and starting and stopping background updates
 * delivered by broadcast to LocationUpdatesBroadcastReceiver. The location request, the broadcast
 * PendingIntent and the client are built lazily from the constructor context and then reused.
 * Because of this, stopUpdates removes the same PendingIntent that startUpdates registered.
 */
package com.cylara.news.alerts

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
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.cylara.news.dao.LocationDao
import com.cylara.news.utils.LocationUpdateUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class WeatherLocationUpdateUtils(context: Context) : LocationUpdateUtils {
    private val locationRequest by lazy { requestLocationRequest() }

    private val pendingIntent by lazy {
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES
        // Request code 0 and a fixed action give this PendingIntent the same identity on every
        // call. On Android 12 and later the mutability flag must be stated, and FLAG_MUTABLE lets
        // location services add the result extras.
        PendingIntent.getBroadcast(
            context, 0,
            intent, (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        )
    }

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    override fun requestCurrentLocation(
        locationDao: LocationDao,
        tokenSource: CancellationTokenSource,
        callback: (Location?) -> Any?
    ) {
        // Uses balanced power accuracy, and the caller's token can cancel the pending request.
        val task: Task<Location> = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, tokenSource.token)
        task.addOnSuccessListener { location ->
            location?.let {
                // The callback runs on the main thread for a non-null location. A successful
                // result with no location gives the callback null.
                CoroutineScope(Dispatchers.Main).launch {
                    callback.invoke(it)
                    tokenSource.cancel()
                }
            } ?: callback.invoke(null)
        }
        // A failed request also reports null, so callers cannot tell a failure from a successful
        // result with no location.
        task.addOnFailureListener {
            callback.invoke(null)
        }
    }

    override fun checkLocationSettings(
        context: Context,
        intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>,
        callback: () -> Any?
    ) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // The callback runs only when the current settings already satisfy the request.
        task.addOnSuccessListener { locationSettingsResponse -> callback() }

        // Failures that cannot be resolved are dropped, and the callback is not called for them.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // Launches the system dialog, whose outcome comes back through the launcher's
                    // registered result handler and not through this method.
                    intentSenderRequest.launch(
                        IntentSenderRequest.Builder(exception.resolution).build()
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }

    override fun startUpdates() {
        Timber.d("========> Requesting location")
        fusedLocationClient.requestLocationUpdates(locationRequest, pendingIntent)
    }

    override fun stopUpdates() {
        Timber.d("========> Removing requesting location")
        fusedLocationClient.removeLocationUpdates(pendingIntent)
    }

    /**
     * Default request, so its interval and priority are whatever create() supplies.
     */
    private fun requestLocationRequest(): LocationRequest = LocationRequest.create()
}
