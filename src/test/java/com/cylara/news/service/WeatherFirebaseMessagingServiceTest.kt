/*
 * Checks how the FCM service handles a weather alert in each process state. With the shadow
 * ActivityManager at its defaults, the service treats the app as running and starts the alert
 * activity with the message text. With no running process, or with the app's process cached, it
 * posts notification 28193 with the same text. When the app is not running, tapping that
 * notification opens the home activity on the weather tab.
 */
package com.cylara.news.service

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.old.weather.twcalerts.ui.TwcNotificationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A TWC alert through the FCM service opens the alert screen while the
// app runs, and is a notification that opens the weather tab otherwise. (The alert screen itself
// needs Firebase, which the app's Application sets up once the shell brings it in.)
@RunWith(RobolectricTestRunner::class)
class WeatherFirebaseMessagingServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The data payload's dist value, 12, shows up in the expected message below.
     */
    private val alert = RemoteMessage(bundleOf("locAlias" to "TwcLocation 1", "typ" to "3", "dist" to "12"))
    private val expected = "Rayos detectados a 12 millas de Mi ubicación"

    /**
     * The service is built with get() only, so onMessageReceived is called straight on the
     * instance without its create step.
     */
    private fun service() = Robolectric.buildService(WeatherFirebaseMessagingService::class.java).get()

    @Test
    fun alertWhileTheAppRunsOpensTheAlertScreenWithItsMessage() {
        // No process list is set here, so the running-app branch is taken and an activity start is
        // recorded instead of a notification.
        service().onMessageReceived(alert)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TwcNotificationActivity::class.java.name, started.component?.className)
        assertEquals(expected, started.getStringExtra("args_alert_message"))
    }

    @Test
    fun alertWhileTheAppIsNotRunningPostsANotificationThatOpensTheWeatherTab() {
        // An empty process list makes the app count as not running.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(emptyList())
        service().onMessageReceived(alert)

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(28193)
        assertEquals(expected, shadowOf(notification).contentText)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.cylara.news.HomeActivity", open.component?.className)
        assertEquals("cylaranews://tab/weather", open.dataString)
    }

    @Test
    fun alertWhileTheAppIsInTheBackgroundPostsANotification() {
        // A process of the app's own package at cached importance counts as background, so the
        // service posts the notification instead of starting the alert screen.
        val background = ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            pkgList = arrayOf(app.packageName)
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(background))
        service().onMessageReceived(alert)

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(28193)
        // The background case posts under the same id and text as the not-running case.
        assertEquals(expected, shadowOf(notification).contentText)
    }
}
