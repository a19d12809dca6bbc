/*
 * Runs the weather view model against a local content server through a real ApiClient and
 * WeatherRepository. viewModel() fetches the config from that server, saves it in ConfigDataStore,
 * polls until ConfigUtils reports it loaded, seeds the default module layout from the config's
 * weather module list and inserts one saved Miami location before the model is built. The tests
 * then poll forecastResult, switch the temperature unit and re-map, or collect a navigation event.
 * Analytics calls go to a dynamic proxy that logs them as text.
 */
package com.cylara.news.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.PreferenceStorage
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
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.navigation.WeatherNavRoute
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The weather screen's forecast for the selected location, from the stand-in server's
// weather endpoint through the app's repository, mapped for the current, hourly and 10-day modules.
@RunWith(RobolectricTestRunner::class)
class ComposeWeatherViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Created for each test instance and closed in stop().
     */
    private val server = ContentServer()
    private val tracked = ArrayList<String>()
    /**
     * Logs each call as the method name, a space and its arguments joined with ", " ("null" when
     * there are none); the last test searches these strings.
     */
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)) { _, m, args ->
        tracked.add(m.name + " " + args?.joinToString()); null
    } as AnalyticsManager
    private lateinit var preferences: PreferenceStorage

    @Before
    fun setUp() {
        preferences = StorageModule.providePreferenceStorage(context)
    }

    @After
    fun stop() = server.close()

    /**
     * Polls for up to 10 s, idling the main looper on each round so posted work runs, and returns
     * the first non-null value. The 20 ms sleep gives background threads time to progress, and a
     * timeout fails the test.
     */
    private fun <T> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    /**
     * The order matters: the config has to be saved before ConfigUtils reads it, and it has to be
     * loaded before its module list seeds the layout preference.
     */
    private fun viewModel(): ComposeWeatherViewModel {
        val apiClient = ApiClient(context, server.url, "", "")
        val dataStore = ConfigDataStore(context)
        runBlocking {
            // A non-success result fails here with a cast exception rather than later with a
            // missing config.
            val config = apiClient.apiService.fetchConfig() as ApiResult.Success<Config>
            dataStore.saveConfig(config.data)
        }
        val configUtils = ConfigUtils(dataStore, context)
        // takeIf turns false into null, so waitFor keeps polling until the flag becomes true.
        waitFor { configUtils.isConfigLoaded.takeIf { it } }
        // The first test expects weatherModules to follow the order of this configured list.
        preferences.setDefaultLayoutPreference(configUtils.getConfig().configurations?.weather?.formMappings?.modules)
        runBlocking(Dispatchers.IO) {
            NbcRoomDatabase.getInstance().locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1)
            )
        }
        // The location is already stored, so the model's first load finds Miami as the location to
        // forecast.
        return ComposeWeatherViewModel(configUtils, preferences, analytics, WeatherRepository(apiClient, NbcRoomDatabase.getInstance(), configUtils), context)
    }

    @Test
    fun forecastOfTheSelectedLocationFillsTheModulesInTheConfiguredOrder() {
        val model = viewModel()
        // dataOrNull stays null until a successful result arrives, so this waits for the first
        // mapped forecast.
        val forecast: ForecastUiModel = waitFor { model.forecastResult.value.dataOrNull() }

        // Miami is warm: 95 - 0.9 * 26 rounds to 72°F, "Parcialmente nublado".
        assertEquals("72°", forecast.currentConditionsUIModel!!.temperature)
        assertEquals("Parcialmente nublado", forecast.currentConditionsUIModel!!.title)
        // The cast fails if any hourly entry is of another UI model type; 24 entries are expected,
        // and only the first carries the current-hour flag checked below.
        val hourly = forecast.hourlyUiModels!!.map { it as HourlyUiModel }
        assertEquals(24, hourly.size)
        assertTrue(hourly[0].isCurrentHourCondition)
        assertEquals(10, forecast.tenDayConditionVM.size)
        assertTrue(forecast.tenDayConditionVM[0].displayDate.startsWith("Hoy"))
        // Same names and order as the config list seeded in viewModel().
        assertEquals(WeatherModule.fromModuleNames(listOf("hourlyForecast", "tenDayForecast", "videoForecast", "interactiveRadar", "weatherMaps", "meetTheTeam")), model.weatherModules.value)
    }

    @Test
    fun celsiusSettingIsAppliedWhenTheForecastIsMappedAgain() {
        val model = viewModel()
        waitFor { model.forecastResult.value.dataOrNull() }
        // Set after the first mapping, so only a new mapping can show Celsius.
        preferences.showFahrenheitValues = false
        model.loadWeather(false, false)
        // This is read with no polling, so loadWeather must update forecastResult before it
        // returns. 22° matches the 72°F of the other test: (72 − 32) × 5 / 9 ≈ 22.2.
        assertEquals("22°", model.forecastResult.value.dataOrNull()!!.currentConditionsUIModel!!.temperature)
    }

    @Test
    fun tappingADayAsksForTheTenDayDetailsOfThatDay() = runBlocking {
        val model = viewModel()
        // The collector is started first, and yield lets it subscribe before setSelectedDay emits,
        // so the event is not missed.
        val route = async { model.navigationEvents.first() }
        yield()
        model.setSelectedDay(3)
        // The route's location field carries the tapped day index, 3 here, and the tracked action
        // text ends its arguments with " - 3".
        assertEquals(3, (route.await() as WeatherNavRoute.TenDay).location)
        assertTrue(tracked.any { it.startsWith("trackAction") && it.contains(" - 3") })
    }
}
