/*
 * Drives Airship pushes into the running app under Robolectric and checks what each one produces:
 * a notification whose tap opens the home screen on the pushed story, an inbox card whose click
 * opens the same article, and a badge on the news tab's alerts tab that goes once the tab is
 * selected. It also checks the new-alert rule, which compares Message Center messages with the
 * stored time of the last inbox visit. A further test checks that the app's start seeds four
 * topics into the Tag table and the channel. Each test relies on takeOff having run first, so that
 * UAirship.shared() is ready.
 */
package com.cylara.news.news.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.R
import com.cylara.news.core.StorageModule
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.R as HomeR
import com.cylara.news.news.alertinbox.AlertInboxFragment
import com.cylara.news.news.alertinbox.AlertsInboxUtils
import com.cylara.news.stubs.StandInServerTest
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.hasProxyTarget
import com.google.android.material.tabs.TabLayout
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

// The alerts badge over Airship's Message Center and on the news tab's alerts tab, an alert picked in the inbox opening its story, Airship's setup through the app's autopilot, a push shown by the app's notification
// provider and opened through PushNotifyReceiver on its story's article, and the push topics kept in the Tag table and
// the channel's tags.
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : StandInServerTest() {
    /**
     * The Robolectric application, used for system services, colours, resources and the shadow
     * that records started activities.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test because every test calls UAirship.shared(), which needs Airship to
     * have taken off with the app's autopilot.
     */
    @Before
    fun takeOff() = Autopilot.automaticTakeOff(app)

    /**
     * Runs the tasks queued on the main looper, since Robolectric does not run posted main-thread
     * work on its own.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pushBuildsTheChimeNotificationAndTappingItOpensItsArticle() {
        // This is a precondition: unless user notifications are on, processPush would post nothing
        // and the single() below would fail.
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
        // The push carries the alert text, a send id, a .wav sound name and the story's deep link,
        // which must still be on the home intent after the tap.
        val push = bundleOf(PushMessage.EXTRA_ALERT to "Sismo de magnitud 5 en la costa", PushMessage.EXTRA_SEND_ID to "send-1",
            "sound" to "chime_high.wav", "attrDeeplink" to "cylaranews://content/a1001")
        UAirship.shared().pushManager.processPush(PushMessage(push))

        // single() fails on zero or several notifications, so exactly one must be posted for this
        // push.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Sismo de magnitud 5 en la costa", shadowOf(notification).contentText)
        assertEquals(app.getColor(R.color.nbcnOrange), notification.color)
        // Notification.priority is deprecated on newer Android levels but is still the field that
        // carries the compat priority.
        @Suppress("DEPRECATION")
        assertEquals(NotificationCompat.PRIORITY_MAX, notification.priority)
        // Pins the fixed resource id to the raw resource named by the push's sound value without
        // its .wav extension.
        assertEquals("com.cylara.news:raw/chime_high", app.resources.getResourceName(2131951616))

        // Sending the content intent stands in for the user's tap, and the idles after it let the
        // resulting activity start be recorded.
        notification.contentIntent.send()
        idle()
        idle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.cylara.news.HomeActivity", home.component?.className)
        assertEquals("cylaranews://content/a1001", home.getBundleExtra("push_notification_content")?.getString("attrDeeplink"))
        // The intent started from the notification carries a proxy target, while a plain home
        // intent does not, so the two paths stay apart.
        assertTrue(home.hasProxyTarget())
        assertFalse(IntentUtils.createHomeIntent(app).hasProxyTarget())

        // the app opened by it shows the story's article
        openHome(home)
        // Waits for the article with this id to show in the home screen opened from the
        // notification's intent.
        awaitArticle("a1001")
    }

    @Test
    fun anAlertPickedInTheInboxOpensItsArticle() {
        val home = openHome()
        UAirship.shared().pushManager.processPush(PushMessage(bundleOf(PushMessage.EXTRA_ALERT to "Sismo de magnitud 5 en la costa",
            PushMessage.EXTRA_RICH_PUSH_ID to "m1", "attrDeeplink" to "cylaranews://content/a1001")))
        // the inbox as the news tab's alerts page shows it, in the home screen's activity
        val inbox = AlertInboxFragment()
        // commitNow attaches the inbox at once, so its binding exists before the card lookup below
        // runs.
        home.requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, inbox).commitNow()
        // Looks for a row in the inbox list that has any TextView with exactly the alert's text,
        // and returns null until the list has drawn it.
        val card = { inbox.binding.inboxList.children.firstOrNull { card -> card.allViews.any { (it as? TextView)?.text == "Sismo de magnitud 5 en la costa" } } }
        idleUntil("the alert in the inbox") { card() != null }
        // Clicking the card is the user picking the alert, and it must lead to the article named
        // by the push's deep link.
        card()!!.performClick()
        awaitArticle("a1001")
    }

    @Test
    fun aNewAlertBadgesTheAlertsTabUntilItIsOpened() {
        val home = openHome()
        val tabs = newsTab(home).requireView().findViewById<TabLayout>(HomeR.id.tabs)!!
        // the tabs are made again on each inbox update
        val alerts = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Alertas" } }
        // A Message Center push (it has a rich push id) makes a new inbox message, which is what
        // badges the tab.
        UAirship.shared().pushManager.processPush(PushMessage(bundleOf(PushMessage.EXTRA_ALERT to "Alerta de tormenta", PushMessage.EXTRA_RICH_PUSH_ID to "m1")))
        idle()
        assertTrue(alerts().badge?.isVisible == true)

        // opened, the inbox counts as seen and the badge goes
        alerts().select()
        idleUntil("the badge gone") { alerts().badge?.isVisible == false }
    }

    @Test
    fun topicsAreSeededFromXmlAndTurningOneOffDropsItFromTheChannelTags() {
        // the app's start seeds the table and the channel
        val tagDao = NbcRoomDatabase.getInstance().tagDao()
        val worker = Executors.newSingleThreadExecutor()
        val deadline = System.currentTimeMillis() + 10_000
        // Room rejects queries on the main thread, so each read runs on the worker thread. The
        // loop polls until both the table and the channel hold at least four topics, or until 10
        // seconds pass, after which the assertions report what was there.
        while ((worker.submit(tagDao::getAll).get().size < 4 || UAirship.shared().channel.tags.size < 4) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val tags = worker.submit(tagDao::getAll).get()
        assertEquals(listOf("news", "weather", "sports", "entertainment"), tags.map { it.name })
        assertTrue(tags.all { it.enabled })
        assertEquals(setOf("news", "weather", "sports", "entertainment"), UAirship.shared().channel.tags)

        val weather = worker.submit(tagDao::getWeatherTag).get()!!
        // Turning weather off removes only its tag from the channel, so the other three remain.
        PushNotificationTagsManager.updateChannelTag(weather, false)
        assertEquals(setOf("news", "sports", "entertainment"), UAirship.shared().channel.tags)
        assertFalse(UAirship.shared().channel.id.isNullOrEmpty())
    }

    @Test
    fun messageCenterPushIsANewAlertUntilItIsReadOrTheInboxIsSeen() {
        val preferenceStorage = StorageModule.providePreferenceStorage(app)
        // The last visit is set one second in the past, so the message pushed next is newer than
        // it and counts as new.
        preferenceStorage.alertInboxLastVisitTime = System.currentTimeMillis() - 1_000
        UAirship.shared().pushManager.processPush(PushMessage(bundleOf(PushMessage.EXTRA_ALERT to "Alerta de tormenta",
            PushMessage.EXTRA_RICH_PUSH_ID to "m1", "attrDeeplink" to "cylaranews://tab/weather")))
        assertTrue(AlertsInboxUtils.hasNewAlerts(preferenceStorage))

        // Reading m1 clears the new state even though the last visit time has not changed.
        MessageCenter.shared().inbox.markMessagesRead(setOf("m1"))
        assertFalse(AlertsInboxUtils.hasNewAlerts(preferenceStorage))

        UAirship.shared().pushManager.processPush(PushMessage(bundleOf(PushMessage.EXTRA_ALERT to "Otra alerta", PushMessage.EXTRA_RICH_PUSH_ID to "m2")))
        assertTrue(AlertsInboxUtils.hasNewAlerts(preferenceStorage))
        // Setting the last visit just after now makes m2 older than the visit, so nothing counts
        // as new any more.
        preferenceStorage.alertInboxLastVisitTime = System.currentTimeMillis() + 1
        assertFalse(AlertsInboxUtils.hasNewAlerts(preferenceStorage))
    }
}
