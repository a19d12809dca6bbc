/*
 * Implements OngoingNotification: it creates the high-importance channel, schedules refreshes
 * through a job, and cancels both the job and the posted notification. The receiver and the intent
 * filter are each built once per instance, on first access.
 */
package com.cylara.news

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.IntentFilter
import androidx.core.app.NotificationManagerCompat
import com.cylara.news.core.extension.scheduleOngoingNotificationJob
import com.cylara.news.weather.OngoingNotification

class OngNotificationUtilImpl : OngoingNotification {

    override val gpsLocationReceiver: GpsLocationReceiver by lazy {
        OngoingNotificationFactories.createGpsReceiver()
    }

    override val intentFilter: IntentFilter by lazy {
        OngoingNotificationFactories.createIntentFilter()
    }

    override fun createNotificationChannel(context: Context) {
        val name = context.getString(R.string.ongoing_notification)
        val descriptionText = context.getString(R.string.ongoing_notification)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Creating a channel again with this id keeps its existing importance and only updates the
        // name and description.
        val channel = NotificationChannel(
            "com.cylara.news.ONGOING_NOTIFICATION",
            name,
            importance
        ).apply {
            description = descriptionText
        }.also { it ->
            it.enableVibration(false)
            it.enableLights(false)
            it.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun cancelOngoingNotification(context: Context) {
        val scheduler: JobScheduler? =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        scheduler?.cancel(12)
        NotificationManagerCompat.from(context).cancel(328)
    }

    override fun refreshNotification(
        context: Context,
        preferenceStorage: PreferenceStorage,
    ) {
        context.scheduleOngoingNotificationJob(preferenceStorage)
    }
}
