package com.cylara.news

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import com.cylara.news.core.extension.scheduleOngoingNotificationJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Registered while home is started: when location providers are switched on or off, the ongoing
 * notification job is scheduled again so it shows the current location's weather.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class GpsLocationReceiver : Hilt_GpsLocationReceiver() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            context.scheduleOngoingNotificationJob(preferenceStorage)
        }
    }
}

object OngoingNotificationFactories {
    fun createGpsReceiver() = GpsLocationReceiver()

    fun createIntentFilter() = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
}
