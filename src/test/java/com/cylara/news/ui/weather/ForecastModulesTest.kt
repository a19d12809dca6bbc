/*
 * Composes the current conditions, hourly card and ten-day card of a Miami forecast loaded from
 * ContentServer through ComposeWeatherViewModel, then checks what they show and what taps on them
 * report. weatherOfMiami saves the server's config, waits until ConfigUtils has loaded it and
 * inserts Miami as a saved location before building the model. The tests then wait until
 * forecastResult holds data before composing. TenDayViewModel and HourlyViewModel share the
 * model's preference storage, so a graph choice is read back from it. Navigation is observed
 * through the model's navigationEvents.
 */
package com.cylara.news.ui.weather

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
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
import com.cylara.news.R
import com.cylara.news.ui.forecast.hourly.HourlyForecastCard
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.weather.currentcondition.CurrentConditions
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.ui.weather.tenday.TenDayDetails
import com.cylara.news.ui.weather.tenday.TenDayForecastView
import com.cylara.news.ui.weather.tenday.TenDayViewModel
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.HourlyViewModel
import com.cylara.news.weather.navigation.WeatherNavRoute
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

// The forecast modules of a saved location, composed from the stand-in server's weather data
// as the weather view model maps it: current conditions, the hourly card with its graph switch and the
// ten-day card, a day opening its details; the ten-day details open on the chosen day.
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w480dp-h4000dp")
class ForecastModulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new server for each test instance, closed by stop after the test; the ApiClient points at
     * its url.
     */
    private val server = ContentServer()
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader,
        arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager

    @After
    fun stop() = server.close()

    /**
     * Idles the main looper, then polls read every 20 ms until it gives a non-null value. It fails
     * with IllegalStateException after 10 seconds of wall time, and a false Boolean turned into
     * null by takeIf keeps it waiting.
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
     * Unlike the settings tests, no default module layout is seeded here. getConfig is not read,
     * but loading is still awaited before the model is built.
     */
    private fun weatherOfMiami(): ComposeWeatherViewModel {
        val database = NbcRoomDatabase.getDatabase(context)
        val preferences = StorageModule.providePreferenceStorage(context)
        val apiClient = ApiClient(context, server.url, "", "")
        val dataStore = ConfigDataStore(context)
        runBlocking { dataStore.saveConfig((apiClient.apiService.fetchConfig() as ApiResult.Success<Config>).data) }
        val configUtils = ConfigUtils(dataStore, context)
        waitFor { configUtils.isConfigLoaded.takeIf { it } }
        runBlocking(Dispatchers.IO) {
            database.locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        return ComposeWeatherViewModel(configUtils, preferences, analytics, WeatherRepository(apiClient, database, configUtils), context)
    }

    /**
     * Advances the looper by 20 ms, lays out and sleeps 5 ms, 20 times over, then reads the merged
     * semantics tree.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun ComponentActivity.nodes(): List<SemanticsNode> {
        val root = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.measureAndLayoutForTest()
            Thread.sleep(5)
        }
        return root.semanticsOwner.getAllSemanticsNodes(true)
    }

    /**
     * Joins a node's text and content descriptions and drops blank ones, so a node known only by
     * its description is still matched; text A with description B gives "A B".
     */
    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }.joinToString(" ")

    @Test
    fun currentHourlyAndTenDayModulesOfTheSavedLocationShow() = runBlocking {
        val model = weatherOfMiami()
        // The loaded forecast data; its UI models are handed straight to the composables below.
        val forecast = waitFor { model.forecastResult.value.dataOrNull() }
        // The ten-day model is given the weather model, and its details are awaited before
        // composing, so the ten-day card has days on the first read.
        val tenDay = TenDayViewModel(context, model.preferenceStorage).apply { setWeatherViewModel(model) }
        waitFor { tenDay.details.value.takeIf { it.isNotEmpty() } }
        val hourly = HourlyViewModel(model.preferenceStorage, model.configUtils, context, analytics)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        page.setContent {
            val days by tenDay.details.collectAsState()
            Column {
                CurrentConditions(forecast.currentConditionsUIModel!!, false) {}
                HourlyForecastCard(androidx.compose.ui.Modifier, forecast.hourlyUiModels!!, hourly.graphTypeState.value,
                    rememberLazyListState(), hourly::onGraphTypeChanged)
                TenDayForecastView(list = days, navigateCallback = model::setSelectedDay, onSeeMore = model::see10Day)
            }
        }
        // Texts of every node, read once after layout settles; the first assertion prints them all
        // if it fails.
        val texts = page.nodes().map { it.text() }
        assertTrue(texts.toString(), texts.any { it.contains("72°") })
        // Parcialmente nublado is the condition text expected from the server's data.
        assertTrue(texts.any { it.contains("Parcialmente nublado") })
        val days = forecast.tenDayConditionVM
        // Ten days are expected, and each day's content description must appear in some node's
        // text.
        assertEquals(10, days.size)
        assertTrue(days.all { day -> texts.any { it.contains(day.contentDescription) } })

        // The first hour shows the now string in upper case; hours at indices 1 and 2 are checked
        // by their own titles.
        val now = context.getString(R.string.now).uppercase()
        assertTrue(texts.any { it.contains(now) })
        // The cast throws ClassCastException if the list holds any other kind of hourly model.
        val hours = forecast.hourlyUiModels!!.map { it as HourlyUiModel }
        assertTrue(hours.subList(1, 3).all { hour -> texts.any { it.contains(hour.title) } })
        // choosing the wind graph shows it and keeps the choice for the next visit
        page.nodes().first { it.text() == context.getString(HourlyGraphType.WIND.labelResId) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The graph choice is held in the hourly model and stored in preferences as the enum's
        // name.
        assertEquals(HourlyGraphType.WIND, hourly.graphTypeState.value)
        assertEquals("WIND", model.preferenceStorage.weatherHourlyGraphType)

        // The first navigation event is collected in a coroutine started before the tap, and yield
        // lets it start first, so the collector is already waiting when the tap emits.
        val route = async { model.navigationEvents.first() }
        yield()
        page.nodes().first { it.text() == days[3].contentDescription }.config[SemanticsActions.OnClick].action!!.invoke()
        // Tapping the day at index 3 must emit a TenDay route whose location field is 3.
        assertEquals(3, (route.await() as WeatherNavRoute.TenDay).location)
    }

    @Test
    fun aDayOpensTheTenDayDetailsOnThatDay() {
        val model = weatherOfMiami()
        val days = waitFor { model.forecastResult.value.dataOrNull() }.tenDayConditionVM
        val tenDay = TenDayViewModel(context, model.preferenceStorage)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // TenDayDetails is composed on index 3 with both models, and the ten-day details are
        // awaited only after composing.
        page.setContent { TenDayDetails(androidx.compose.ui.Modifier, 3, model, tenDay) {} }
        waitFor { tenDay.details.value.takeIf { it.isNotEmpty() } }
        // The details open on day 3, so its display date is shown.
        assertTrue(page.nodes().any { it.text().contains(days[3].displayDate) })
        // A day's tab text is its weekday and date on two lines; day 5's clickable tab is tapped,
        // and day 5's display date must then show.
        page.nodes().first { it.text() == days[5].dayOfWeek + "\n" + days[5].date && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(page.nodes().any { it.text().contains(days[5].displayDate) })
    }
}
