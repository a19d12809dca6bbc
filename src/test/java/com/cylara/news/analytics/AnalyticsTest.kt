/*
 * Checks that page views and actions sent through the analytics layers land in the SDK recorders
 * the tests read back: MobileCore.hits for Adobe, and the events of ParselyTracker.instance for
 * Parse.ly. The Parse.ly tests first clear that process-wide tracker, because each one inspects
 * the instance that configuring a kit creates. The dispatcher tests supply config through an
 * IConfigDataStore whose flow the test owns, so the test decides when config arrives. Kit work is
 * not finished when the call returns, so those tests poll against a deadline instead of asserting
 * at once.
 */
package com.cylara.news.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.analytics.parsely.ParselyAnalyticsKit
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.network.model.DateValue
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.config.AppSettings
import com.cylara.news.network.model.config.Config
import com.parsely.parselyandroid.ParselyTracker
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Page views and actions through the app's analytics: Adobe through AnalyticsManager, the
// kits (Parse.ly) through AnalyticsDispatcher once the config has come.
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun screenViewAndActionReachAdobe() {
        val manager: AnalyticsManager = AdobeAnalyticsManager()
        // Clearing first makes the destructuring below take exactly these two hits, in the order
        // they were tracked.
        MobileCore.hits.clear()

        manager.trackPageView(Meta(url = "https://example.com/news", pageName = "top news", section = "news"))
        manager.trackAction(ActionModule.LOCATION_DROP_DOWN, WeatherActionName.CLOSE)

        val (page, action) = MobileCore.hits
        assertEquals("top news" to false, page.name to page.isAction)
        assertEquals("news", page.contextData["nbcuots.section"])
        assertEquals("close" to true, action.name to action.isAction)
        assertEquals("location drop down", action.contextData["nbcuots.module"])
    }

    @Test
    fun pageViewReachesParselyKitOnlyOnceConfigured() {
        // A tracker left over from an earlier test would make the null check below meaningless.
        ParselyTracker.instance = null
        val config = MutableStateFlow<Config?>(null)
        val dispatcher = AnalyticsDispatcher(object : IConfigDataStore {
            override fun configFlow() = config
            override suspend fun saveConfig(config: Config) = Unit
        })
        dispatcher.kits += ParselyAnalyticsKit(context)
        dispatcher.kits += LoggableKit()

        val meta = Meta(link = "https://example.com/news/1", title = "One")
        // This is dispatched while the flow still holds null; after 200 ms no tracker exists yet,
        // so no kit has been configured or has tracked anything.
        dispatcher.dispatch { it.trackPageView(meta, "") }
        Thread.sleep(200)
        assertEquals(null, ParselyTracker.instance)

        // The dispatcher reacts to this emission. The event list then holds exactly the one
        // earlier page view, so it was held until config came, not dropped or repeated.
        config.value = Config(appSettings = AppSettings("www.example.com"))
        val deadline = System.currentTimeMillis() + 5000
        while (ParselyTracker.instance?.events?.isNotEmpty() != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val tracker = ParselyTracker.instance!!
        assertEquals("example.com", tracker.siteId)
        assertTrue(tracker.events.toString(), tracker.events == listOf("pageview https://example.com/news/1"))
    }

    @Test
    fun aKitAddedAfterTheStoredConfigCameIsConfigured() {
        ParselyTracker.instance = null
        val dispatcher = AnalyticsDispatcher(object : IConfigDataStore {
            // The flow already holds a config when the dispatcher is built.
            override fun configFlow() = MutableStateFlow<Config?>(Config(appSettings = AppSettings("www.example.com")))
            override suspend fun saveConfig(config: Config) = Unit
        })
        // The pause lets the dispatcher take in the stored config before the kit exists, so only
        // configuring the kit as it is added can make the event appear.
        Thread.sleep(300)
        dispatcher.kits += ParselyAnalyticsKit(context)

        dispatcher.dispatch { it.trackPageView(Meta(link = "https://example.com/news/2", title = "Two"), "") }
        assertEquals(listOf("pageview https://example.com/news/2"), awaitParselyEvents())
    }

    @Test
    fun aPostWhoseDateHasAnotherShapeIsTrackedWithoutIt() {
        ParselyTracker.instance = null
        val kit = ParselyAnalyticsKit(context)
        kit.configure(Config(appSettings = AppSettings("example.com")))

        // The date carries an offset, yet the expected event is the same plain page view.
        kit.trackPageView(Post(link = "https://example.com/news/3", date = DateValue("2024-01-05T10:30:00-05:00")), "")
        assertEquals(listOf("pageview https://example.com/news/3"), awaitParselyEvents())
    }

    /**
     * Polls every 20 ms for up to 5 s. It returns null when there is no tracker, or an empty list
     * on timeout, and either fails the exact comparisons in the callers.
     */
    private fun awaitParselyEvents(): List<String>? {
        val deadline = System.currentTimeMillis() + 5000
        while (ParselyTracker.instance?.events?.isNotEmpty() != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        return ParselyTracker.instance?.events
    }
}
