/*
 * Composes the temperature unit page and the module reorder page against a ComposeWeatherViewModel
 * that forecasts Miami from ContentServer. The tests check that choices made there reach the
 * preference storage and the forecast. weatherOfMiami fetches and stores the config, waits until
 * ConfigUtils reports it loaded, and seeds the default module layout from it. It also inserts
 * Miami as a saved location before it builds the model. waitFor, show and nodes then drive the
 * main looper, the activity and the semantics tree, and the server is closed after each test.
 */
package com.cylara.news.ui.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.BuildInfo
import com.cylara.news.R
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
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.weather.currentcondition.CurrentConditions
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

// The weather settings pages change the forecast screen: the temperature unit page switches the
// shown temperatures; the module order page lists the stored order, and a new order it hands on is
// stored and followed by the forecast screen's module list.
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w480dp-h4000dp")
class WeatherSettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new server for each test instance; its url is the ApiClient's base, and stop closes it
     * after the test.
     */
    private val server = ContentServer()
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader,
        arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
    /**
     * Built on first use and shared with both view models, so values the pages store are read back
     * here.
     */
    private val preferences by lazy { StorageModule.providePreferenceStorage(context) }

    @After
    fun stop() = server.close()

    /**
     * Idles the main looper, then polls read every 20 ms until it gives a non-null value, which it
     * returns. After 10 seconds of wall time it fails with IllegalStateException. A Boolean check
     * goes through takeIf { it }, so false keeps it waiting.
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
     * getConfig is read only after isConfigLoaded turns true, and the default layout is set from
     * the config's weather form mappings before the model is built.
     */
    private fun weatherOfMiami(): ComposeWeatherViewModel {
        val database = NbcRoomDatabase.getDatabase(context)
        val apiClient = ApiClient(context, server.url, "", "")
        val dataStore = ConfigDataStore(context)
        // runBlocking waits for the fetch and the save; a result other than Success fails the cast
        // with ClassCastException.
        runBlocking { dataStore.saveConfig((apiClient.apiService.fetchConfig() as ApiResult.Success<Config>).data) }
        val configUtils = ConfigUtils(dataStore, context)
        waitFor { configUtils.isConfigLoaded.takeIf { it } }
        preferences.setDefaultLayoutPreference(configUtils.getConfig().configurations?.weather?.formMappings?.modules)
        runBlocking(Dispatchers.IO) {
            database.locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        return ComposeWeatherViewModel(configUtils, preferences, analytics, WeatherRepository(apiClient, database, configUtils), context)
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }

    /**
     * The compose view that setContent places as the first child of the content frame's first
     * child.
     */
    private fun ComponentActivity.composeView(): View = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)

    /**
     * Runs 20 rounds of advancing the looper by 20 ms, laying out and sleeping 5 ms before reading
     * the merged semantics tree, so state changes made by a tap show up.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun ComponentActivity.nodes(): List<SemanticsNode> {
        val root = composeView() as RootForTest
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.measureAndLayoutForTest()
            Thread.sleep(5)
        }
        return root.semanticsOwner.getAllSemanticsNodes(true)
    }

    /**
     * Joins a node's Text values with spaces, or gives the empty string when it has none.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    @Test
    fun choosingCelsiusShowsTheTemperaturesInCelsius() {
        // Fahrenheit is stored before the model is built, so the current conditions start in
        // Fahrenheit.
        preferences.showFahrenheitValues = true
        val model = weatherOfMiami()
        // The page is composed only after the forecast has data, so the current conditions are
        // there on the first read.
        waitFor { model.forecastResult.value.dataOrNull() }
        // The unit page and the current conditions share one column, so one semantics tree shows
        // the effect of the switch.
        val page = show {
            val forecast by model.forecastResult.collectAsState()
            Column {
                TemperatureUnitScreen(false, TemperatureUnitViewModel(preferences, analytics)) {}
                forecast.dataOrNull()?.currentConditionsUIModel?.let { CurrentConditions(it, false) {} }
            }
        }
        // 72° is the Fahrenheit temperature expected from the server's data; 22° matches it in
        // Celsius, as (72 − 32) × 5 / 9 ≈ 22.2.
        assertTrue(page.nodes().any { it.text().contains("72°") })
        // The clickable node whose text contains the Celsius label is tapped; the stored flag is
        // checked at once, then nodes() lets the forecast recompose.
        page.nodes().first { it.text().contains(context.getString(R.string.celsius_temp_unit_text)) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertFalse(preferences.showFahrenheitValues)
        assertTrue(page.nodes().any { it.text().contains("22°") })
    }

    @Test
    fun aNewModuleOrderIsStoredAndTheForecastFollowsIt() {
        val model = weatherOfMiami()
        // SettingsViewModel gets the same preferences, so updateLayout writes where the weather
        // model reads.
        val settings = SettingsViewModel(SavedStateHandle(), BuildInfo(), preferences, analytics)
        // The modules are copied into a snapshot state list that the page reads, and updateLayout
        // is the page's callback for a new order.
        val modules = mutableStateListOf(*model.weatherModules.value!!.toTypedArray())
        val page = show { ReorderFeedPage(modules, settings::updateLayout, false, {}) {} }
        // the page lists the modules in the stored order
        val tops = modules.map { module -> page.nodes().first { it.text() == context.getString(module.displayName) }.boundsInRoot.top }
        assertEquals(tops.sorted(), tops)

        // the order the page hands on when a row is dropped further down
        val moved = modules.toMutableList().apply { add(1, removeAt(0)) }
        // add(1, removeAt(0)) moves the first module to second place, so [hourly, ten-day, …]
        // becomes [ten-day, hourly, …]; updateLayout is called here as the page would call it on a
        // drop.
        settings.updateLayout(moved)
        // Pumps the looper so weatherModules picks up the stored order.
        page.nodes()
        assertEquals(listOf(WeatherModule.TEN_DAY_FORECAST, WeatherModule.HOURLY_FORECAST), model.weatherModules.value!!.take(2))
        // Only the reorderable modules' names are stored, in their new order.
        assertEquals(moved.filter { it.isReorderable }.map { it.moduleName }, preferences.getDefaultLayoutList())
    }
}
