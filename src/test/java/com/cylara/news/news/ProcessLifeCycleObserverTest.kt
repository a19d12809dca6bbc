/*
 * Drives a ProcessLifeCycleObserver through create, start and stop on a hand-built lifecycle, with
 * its ConfigFetchHandler reading from a local ContentServer. The test reads the observer's effects
 * from the shared preference storage and ConfigUtils, and from MobileCore's start counter. Config
 * work finishes off the test thread, so each check first polls while pumping Robolectric's main
 * looper, and the refresh is reached by moving that looper's clock on rather than by waiting.
 */
package com.cylara.news.news

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.StorageModule
import com.cylara.news.network.api.ApiClient
import com.cylara.news.repository.ConfigRepository
import com.cylara.news.stubs.ContentServer
import com.cylara.news.utils.MarketUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// At process start the app fetches the config from the server at once, asks for the next
// refresh one cache TTL later, reports the app start to analytics and records the stop time.
@RunWith(RobolectricTestRunner::class)
class ProcessLifeCycleObserverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ContentServer()

    @After
    fun stop() = server.close()

    /**
     * Polls for up to 30 s, sleeping 20 ms and then running the main looper's due tasks each
     * round; on timeout it returns quietly and leaves the next assertion to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun startFetchesTheConfigAndRefreshesItAfterItsTtl() {
        val preferences = StorageModule.providePreferenceStorage(context)
        val dataStore = ConfigDataStore(context)
        val configUtils = ConfigUtils(dataStore, context)
        // Builds the whole fetch path on an ApiClient aimed at the local server, so no other host
        // is reached.
        val handler = ConfigFetchHandler(ConfigRepository(ApiClient(context, server.url, "", "")), dataStore, preferences)
        val observer = ProcessLifeCycleObserver(handler, preferences, AdobeAnalyticsManager(), configUtils)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so the test thread can send lifecycle
            // events directly.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(observer)
        // The count is read before any event so the later check needs exactly one more start,
        // whatever earlier tests left in the counter.
        val starts = MobileCore.lifecycleStarts

        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Both conditions are awaited, because the config can load before the fetch time is
        // written.
        awaitMain { configUtils.isConfigLoaded && preferences.lastUpdatedConfigTime > 0 }
        val firstFetch = preferences.lastUpdatedConfigTime
        assertTrue(firstFetch > 0)

        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(starts + 1, MobileCore.lifecycleStarts)

        // The next fetch waits one TTL (the config's cache ttl, in seconds).
        Thread.sleep(5)
        // Moves the paused main looper's clock on by the TTL in milliseconds, so work posted with
        // that delay runs now instead of after real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(configUtils.cacheTtlMillis))
        awaitMain { preferences.lastUpdatedConfigTime > firstFetch }
        assertTrue(preferences.lastUpdatedConfigTime > firstFetch)

        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Only the order is checked, because the stop time comes from the clock and has no exact
        // expected value.
        assertTrue(preferences.lastVisitTime >= firstFetch)
    }
}
