package com.cylara.news.ongoingnotification

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.HomeActivity
import com.cylara.news.NbcNews
import com.cylara.news.R
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.stubs.StandInServerTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// With the app started (its splash loads the config), refreshing the ongoing notification
// schedules its job; the job loads the selected place's forecast and weather icon from the stand-in
// server and posts notification 328 with the place, its conditions and the day's low and high, which opens the weather tab.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the status-bar icon is the temperature drawn as text
class OngoingNotificationTest : StandInServerTest() {
    private val app = ApplicationProvider.getApplicationContext<NbcNews>()

    @Test
    fun jobPostsTheSelectedPlacesConditionsAndOpensTheWeatherTab() {
        runBlocking(Dispatchers.IO) {
            NbcRoomDatabase.getInstance().locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        val service = Robolectric.buildService(OngoingNotificationJobService::class.java).create().get()
        app.ongoingNotification.refreshNotification(app, service.preferenceStorage)
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(12)!!
        assertEquals(OngoingNotificationJobService::class.java.name, job.service.className)

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleUntil("the config") { service.configUtils.isConfigLoaded }
        service.onStartJob(JobParameters(null, null, 12, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil("the notification") { notifications.getNotification(null, 328) != null }

        val notification = notifications.getNotification(null, 328)
        assertEquals("cylaranews://tab/weather", shadowOf(notification.contentIntent).savedIntent.dataString)
        val expanded = notification.bigContentView.apply(app, FrameLayout(app))
        assertEquals("Miami, FL", expanded.findViewById<TextView>(R.id.locationNameTextView)!!.text.toString())
        assertEquals("Parcialmente nublado", expanded.findViewById<TextView>(R.id.weatherTextView)!!.text.toString())
        // the day's low, then its high
        assertEquals("64/80", expanded.findViewById<TextView>(R.id.lowTextView)!!.text.toString() +
            expanded.findViewById<TextView>(R.id.highTextView)!!.text)
    }
}
