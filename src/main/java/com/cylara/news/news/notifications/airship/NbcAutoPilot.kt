package com.cylara.news.news.notifications.airship

import android.content.Context
import com.cylara.news.home.R
import com.cylara.news.news.notifications.airship.receiver.NbcAirshipListener
import com.cylara.news.news.notifications.airship.receiver.NbcAirshipNotificationProvider
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import timber.log.Timber

class NbcAutoPilot : Autopilot() {
    /**
     * Both the development and the production key and secret pairs are read from string resources.
     * The icon, resource id and accent colour match what the notification provider sets in j.
     */
    override fun d(context: Context): AirshipConfigOptions {
        Timber.a("createAirshipConfigOptions()")
        val optionsBuilder: AirshipConfigOptions.Builder = AirshipConfigOptions.Builder()
        optionsBuilder.e = context.getString(R.string.ua_app_key)
        optionsBuilder.f = context.getString(R.string.ua_app_secret)
        optionsBuilder.c = context.getString(R.string.ua_production_app_key)
        optionsBuilder.d = context.getString(R.string.ua_production_app_secret)
        optionsBuilder.p = java.lang.Boolean.TRUE
        optionsBuilder.y = R.drawable.ic_stat_onesignal_default
        optionsBuilder.z = 2131755008
        optionsBuilder.A = context.getColor(R.color.nbcnOrange)
        return optionsBuilder.b()
    }

    override fun j(airship: UAirship) {
        Timber.a("onAirshipReady()")
        val context = UAirship.c()
        val nbcAirshipListener = NbcAirshipListener(context)
        val pushManager = airship.h
        // Turn user notifications on and request permission if they are not enabled yet
        if (!pushManager.k.b("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false)) {
            val dataStore = pushManager.k
            dataStore.o("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
            dataStore.o("com.urbanairship.push.REQUEST_PERMISSION_KEY", true)
            val channel = pushManager.w
            pushManager.e { channel.updateRegistration() }
            pushManager.n()
        }
        val airshipNotificationProvider =
            NbcAirshipNotificationProvider(context, airship.d)
        airshipNotificationProvider.b = R.drawable.ic_stat_onesignal_default
        airshipNotificationProvider.c = 2131755008
        airshipNotificationProvider.d = context.getColor(R.color.nbcnOrange)
        pushManager.i = airshipNotificationProvider
        // One listener object is registered for channel, notification, push and token events.
        airship.i.e(nbcAirshipListener)
        pushManager.q = nbcAirshipListener
        pushManager.s.add(nbcAirshipListener)
        airship.h.r.add(nbcAirshipListener)
        val privacyManager = airship.q
        val features = arrayOf(PrivacyManager.Feature.d)
        privacyManager.f(
            privacyManager.b().c(
                PrivacyManager.Feature.d(features.toList())
            )
        )
    }
}
