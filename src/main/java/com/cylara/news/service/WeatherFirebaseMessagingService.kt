/*
 * Turns a weather-alert push payload into a readable message, then shows it in an in-app activity
 * or posts a system notification. The payload is copied into a Bundle, the location alias is
 * resolved, and a formatter is picked by the numeric "typ" field. When a non-empty message
 * results, the code checks whether this package has a foreground process. If it does,
 * TwcNotificationActivity gets the message and the full payload; if not, a notification opens the
 * home screen on the weather tab link. An empty result is only logged.
 */
package com.cylara.news.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf

import com.cylara.news.BaseFirebaseMessagingService
import com.cylara.news.home.R
import com.cylara.news.old.weather.twcalerts.TwcAlertsParser
import com.cylara.news.old.weather.twcalerts.ui.TwcNotificationActivity
import com.cylara.news.utils.IntentUtils

import timber.log.Timber

@SuppressLint()
class WeatherFirebaseMessagingService : BaseFirebaseMessagingService() {

    override fun handleTwcAlertMessage(twcData: Map<String, String>) {
        // Every value is a String, so the Bundle holds only string extras, which are read back
        // below with getString.
        val bundle = twcData.toList().toTypedArray().run {
            bundleOf(*this)
        }
        val context = baseContext
        // The alias "TwcLocation 1", in any letter case, becomes the localized my-location text;
        // any other alias passes through unchanged, and a missing one leaves locationAlias null.
        val locationAlias: String? = bundle.getString("locAlias")?.let { alias ->
            if (alias.equals("TwcLocation 1", ignoreCase = true)) {
                context.getString(R.string.notify_my_location)
            } else {
                alias
            }
        }

        val type = bundle.getString("typ", null)
        // A null alias or an empty "typ" yields no message at all, even for type 8, whose
        // formatter does not take the alias.
        val message: String? = locationAlias?.takeIf { !type.isNullOrEmpty() }?.let {
            try {
                // A non-numeric "typ" throws NumberFormatException, which is caught below as a
                // null message. Example: typ "3" with dist "12" formats the distance string with
                // "12" and the alias. An empty or missing dist gives null, as does any code other
                // than 3, 5, 7 or 8.
                when (Integer.valueOf(type)) {
                    3 -> bundle.getString("dist", null)?.takeIf { distance -> distance.isNotEmpty() }
                            ?.let { distance ->
                                context.getString(
                                        R.string.push_notification_weather_alert_distance_message,
                                        distance, locationAlias
                                )
                            }
                    5 -> TwcAlertsParser.formatPrecipitationDistance(context, bundle, locationAlias)
                    8 -> TwcAlertsParser.formatPrecipitationTime(context, bundle)
                    7 -> TwcAlertsParser.formatEndTimeMessage(context, bundle, locationAlias)
                    else -> null
                }
            } catch (e: Exception) {
                Timber.e(e, "Error parsing push message")
                null
            }
        }
        if (!message.isNullOrEmpty()) {
            val activityManager =
                    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses may be null or empty; either case counts as not running, so the
            // notification path is taken.
            val processes = activityManager.runningAppProcesses
            // Checks whether this package is listed in a running process that is in the
            // foreground.
            val appRunning = processes?.isNotEmpty() == true && processes
                    .asSequence()
                    .filter { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
                    .map { it.pkgList }
                    .flatMap { it.asSequence() }
                    .any { it == packageName }
            // only launch the activity if the app is open
            if (appRunning)  {
                // NEW_TASK is required to start an activity from a service context, and NO_HISTORY
                // keeps the alert screen out of the back stack once the user leaves it.
                Intent(this, TwcNotificationActivity::class.java).run {
                    putExtra("args_alert_message", message)
                    addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    putExtras(bundle)
                    startActivity(this)
                }
            } else {
                //otherwise fire a push notification
                val clickIntent = IntentUtils.createClearTaskHomeIntent(this@WeatherFirebaseMessagingService).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_TASK_ON_HOME or Intent.FLAG_ACTIVITY_NEW_TASK
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    // The URI is the deep_link_scheme resource followed by "://tab/weather", and
                    // the payload extras go along with it.
                    val uriPath = getString(R.string.deep_link_scheme) + "://tab/weather"
                    data = Uri.parse(uriPath)
                    putExtras(bundle)
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes each new alert reuse the same
                // PendingIntent and overwrite its extras with the latest payload.
                val pendingIntent = PendingIntent.getActivity(
                    this@WeatherFirebaseMessagingService,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val appName = getString(applicationInfo.labelRes)

                // The package name serves as the notification channel id.
                val mBuilder = NotificationCompat.Builder(baseContext, packageName).apply {
                    setSmallIcon(R.drawable.ic_status)
                    setContentTitle(appName)
                    setContentText(message)
                    setStyle(
                        NotificationCompat.BigTextStyle().bigText(
                            message
                        )
                    )
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                    setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                    // notification accent color
                    color = baseContext.getColor(R.color.weather_alert_notification_accent)
                }
                // A fixed notification id means each new alert replaces the previous one instead
                // of stacking.
                NotificationManagerCompat.from(this@WeatherFirebaseMessagingService).notify(
                    28193,
                    mBuilder.build()
                )
            }
        } else {
            Timber.d("Parsed twc alert message for - %s - is null/empty", twcData.toString())
        }
    }
}
