/*
 * Handles location-update broadcasts that carry the process-updates action and a location result
 * extra. It moves the work to an IO coroutine, stores the first reported location through the
 * location DAO, and then refreshes the alert subscription. goAsync keeps the broadcast alive until
 * that coroutine completes. The injected fields are filled by the Hilt-generated base class, which
 * is why super.onReceive is called first.
 */
package com.cylara.news.alerts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.LocationResult
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.api.ApiClient
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class LocationUpdatesBroadcastReceiver : Hilt_LocationUpdatesBroadcastReceiver() {
    companion object {
        const val ACTION_PROCESS_UPDATES: String =
            "com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES"
    }

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    @Inject
    lateinit var twcAlertsManager: TwcAlertsManager

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * Obtained once when the receiver is constructed, not again for each broadcast.
     */
    private val locationDao = NbcRoomDatabase.getInstance().locationDao()

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt-generated base performs field injection here, so the lateinit fields cannot be
        // read before this call.
        super.onReceive(context, intent)
        if (intent != null) {
            val action = intent.action
            // The action is matched ignoring case, and either the parcelable or the byte-array
            // form of the result extra is accepted.
            if (ACTION_PROCESS_UPDATES.equals(action, ignoreCase = true) &&
                (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")
                        || (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")))
            ) {
                // This work runs in a new scope that is not tied to the receiver; the broadcast
                // is kept alive until it ends.
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    val result = LocationResult.extractResult(intent)
                    result?.let {
                        val locations = result.locations
                        locations?.let {
                            // Only the first location in the batch is stored, even when several
                            // are delivered.
                            val currentLocation = locations.first()
                            currentLocation?.let {
                                Timber.d("%s", currentLocation.toString())
                                locationDao.updateCurrentLocationFromBackground(currentLocation, configUtils, apiClient, false)
                                Timber.d("Calling updateAlertSubscription()")
                                // This call is reached only after the DAO update returns, so it
                                // runs after the location has been stored.
                                twcAlertsManager.updateAlertSubscription()
                            }
                        }
                    }
                }.invokeOnCompletion { pendingResult.finish() }
            }
        }
    }
}
