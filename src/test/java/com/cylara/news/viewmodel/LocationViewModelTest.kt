/*
 * Runs the location view model against a local content server, with real Room storage,
 * WorkManager-backed alerts and a location-update helper. One server is shared by the class and
 * its URL is published as a system property before the Application starts. viewModel() loads the
 * config from that server the same way the weather tests do. The tests drive searches, saves,
 * clicks and recent picks, then poll the database or the model's LiveData-style values until the
 * expected row or value appears.
 */
package com.cylara.news.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.StorageModule
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.config.Config
import com.cylara.news.stubs.ContentServer
import com.cylara.news.alerts.WeatherLocationUpdateUtils
import com.cylara.news.weather.alerts.NewsTwcAlertsManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A location searched on the stand-in server is saved to "my locations" and its current
// conditions load; a sixth picked place replaces the oldest of five recents.
@RunWith(RobolectricTestRunner::class)
class LocationViewModelTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Before the Application starts, so the app's API client (the alerts worker's) points here.
            server = ContentServer().also { System.setProperty("cylara.api.url", it.url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared so later test classes do not reach the closed server.
            System.clearProperty("cylara.api.url")
            server.close()
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = StorageModule.providePreferenceStorage(context)
    /**
     * Returns null for every call and records nothing; these tests check no analytics.
     */
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager

    /**
     * The same polling as in the weather test, with a 20 s limit, since search, save and load each
     * cross the server and the database.
     */
    private fun <T> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun viewModel(): LocationViewModel {
        val apiClient = ApiClient(context, server.url, "", "")
        val dataStore = ConfigDataStore(context)
        // The cast fails the test at once if the config fetch does not succeed.
        runBlocking { dataStore.saveConfig((apiClient.apiService.fetchConfig() as ApiResult.Success<Config>).data) }
        val configUtils = ConfigUtils(dataStore, context)
        waitFor { configUtils.isConfigLoaded.takeIf { it } }
        // Real collaborators throughout, so saves and loads go through the same repository and
        // database the tests read back.
        return LocationViewModel(
            WeatherRepository(apiClient, NbcRoomDatabase.getInstance(), configUtils), WeatherLocationUpdateUtils(context),
            preferences, configUtils, analytics, NewsTwcAlertsManager(preferences, WorkManager.getInstance(context)), apiClient, context
        )
    }

    /**
     * Reads the saved rows straight from Room off the test thread, to check what addSaveLocation
     * stored.
     */
    private fun savedLocations() = runBlocking(Dispatchers.IO) { NbcRoomDatabase.getInstance().locationDao().getSavedLocations() }

    @Test
    fun searchedPlaceIsSavedToMyLocationsAndItsConditionsLoad() {
        val model = viewModel()
        model.getLocationSearchResults("Hous")
        // single() fails unless the prefix search returns exactly one place.
        val houston = waitFor { model.searchResults.value }.single()
        assertEquals("Houston, TX", houston.displayName)

        // Built from the search result with an empty type; the asserts below show that
        // addSaveLocation stores the row as "saved" and enabled.
        model.addSaveLocation(Location(houston.placeId, 0, houston.latitude, houston.longitude, houston.city, houston.postalCode,
            houston.countryCode, houston.state, false, false, false, false, false, true, null, 0))
        // The polling continues until the place with postal code 77002, the Houston result, is
        // stored.
        val saved = waitFor { savedLocations().find { it.placeId == "77002" } }
        assertEquals("saved", saved.locationType)
        assertTrue(saved.isEnabled)

        model.getClickedLocation(saved)
        // getClickedLocation loads that place's current conditions into result, and the test waits
        // for a successful value.
        val conditions = waitFor { model.result.value?.dataOrNull() }
        assertTrue(conditions.temperature.isNotEmpty())
    }

    private fun recentNames() = runBlocking(Dispatchers.IO) {
        // Reads every stored location and keeps only the names of those typed "recent".
        NbcRoomDatabase.getInstance().locationDao().getAllLocations().filter { it.locationType == "recent" }.map { it.name }
    }

    @Test
    fun theSixthPickedPlaceReplacesTheOldestOfFiveRecents() {
        val model = viewModel()
        // Each pick is awaited before the next one, so the six inserts cannot overlap and their
        // times increase.
        for (i in 1..6) {
            model.addRecentLocation(Location("p$i", 0, 30.0 + i, -90.0, "Place $i", "7700$i", "US", "TX", false, false, false, false, false, true, null, 0))
            waitFor { recentNames().takeIf { "Place $i" in it } }
            Thread.sleep(5) // each pick gets a later time
        }
        // After six picks only five recents remain: Place 1, the earliest, is the one dropped.
        assertEquals((2..6).map { "Place $it" }.toSet(), recentNames().toSet())
    }
}
