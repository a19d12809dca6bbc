/*
 * Configures Airship at startup and connects its callbacks once it is ready.
 * createAirshipConfigOptions supplies development and production credentials from string
 * resources, plus the notification icons and accent color. onAirshipReady then installs the custom
 * notification provider, registers one NbcAirshipListener for channel, notification, push and
 * token events, and enables the push privacy feature. The icon and color are set both in the
 * config and on the provider, so a change made in one place does not carry over to the other.
 */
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
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        Timber.d("createAirshipConfigOptions()")
        val optionsBuilder: AirshipConfigOptions.Builder = AirshipConfigOptions.Builder()
        optionsBuilder.setDevelopmentAppKey(context.getString(R.string.ua_app_key))
        optionsBuilder.setDevelopmentAppSecret(context.getString(R.string.ua_app_secret))
        optionsBuilder.setProductionAppKey(context.getString(R.string.ua_production_app_key))
        optionsBuilder.setProductionAppSecret(context.getString(R.string.ua_production_app_secret))
        // Production is forced on, so the production key and secret are the ones in use and the
        // development pair is only carried along.
        optionsBuilder.setInProduction(java.lang.Boolean.TRUE)
        optionsBuilder.setNotificationIcon(R.drawable.ic_stat_onesignal_default)
        optionsBuilder.setNotificationLargeIcon(R.mipmap.ic_push_large)
        optionsBuilder.setNotificationAccentColor(context.getColor(R.color.nbcnOrange))
        return optionsBuilder.build()
    }

    override fun onAirshipReady(airship: UAirship) {
        Timber.d("onAirshipReady()")
        val context = UAirship.getApplicationContext()
        val nbcAirshipListener = NbcAirshipListener(context)
        val pushManager = airship.pushManager
        // Turn user notifications on and request permission if they are not enabled yet
        if (!pushManager.userNotificationsEnabled) {
            pushManager.userNotificationsEnabled = true
        }
        // Once installed, this provider builds posted pushes with the same small icon, large icon
        // and color as the config.
        val airshipNotificationProvider =
            NbcAirshipNotificationProvider(context, airship.airshipConfigOptions)
        airshipNotificationProvider.smallIcon = R.drawable.ic_stat_onesignal_default
        airshipNotificationProvider.largeIcon = R.mipmap.ic_push_large
        airshipNotificationProvider.defaultAccentColor = context.getColor(R.color.nbcnOrange)
        pushManager.notificationProvider = airshipNotificationProvider
        // One listener instance receives all four kinds of events.
        airship.channel.addChannelListener(nbcAirshipListener)
        pushManager.notificationListener = nbcAirshipListener
        pushManager.addPushListener(nbcAirshipListener)
        airship.pushManager.addPushTokenListener(nbcAirshipListener)
        val privacyManager = airship.privacyManager
        val features = arrayOf(PrivacyManager.Feature.PUSH)
        // Only the PUSH feature is enabled here; other privacy features keep whatever state
        // Airship already holds.
        privacyManager.enable(*features)
    }
}
