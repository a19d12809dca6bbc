/*
 * Checks that the hourly view model's graph choice is kept in preference storage: every model is
 * built from the same storage, so a new one starts from the last chosen graph. The test reads the
 * default from a fresh model, changes the graph on another one, then builds a third to see the
 * choice restored. Analytics calls are logged as text and compared in full.
 */
package com.cylara.news.weather

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.StorageModule
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.utils.MarketUtils
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The hourly card's graph switcher keeps the chosen graph for the next visit.
@RunWith(RobolectricTestRunner::class)
class HourlyViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tracked = ArrayList<String>()
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)) { _, m, args ->
        tracked.add(m.name + " " + args?.joinToString()); null
    } as AnalyticsManager

    /**
     * Each call builds a new model over the same preference storage, so it reads whatever graph
     * type was stored last.
     */
    private fun viewModel(): HourlyViewModel {
        return HourlyViewModel(StorageModule.providePreferenceStorage(context), ConfigUtils(ConfigDataStore(context), context), context, analytics)
    }

    @Test
    fun chosenGraphIsShownTrackedAndRestored() {
        // Nothing has been stored yet, so the default TEMP_PRECIP is shown.
        assertEquals(HourlyGraphType.TEMP_PRECIP, viewModel().graphTypeState.value)
        val model = viewModel()
        model.onGraphTypeChanged(HourlyGraphType.WIND)
        assertEquals(HourlyGraphType.WIND, model.graphTypeState.value)
        // A fresh model reads WIND back from storage.
        assertEquals(HourlyGraphType.WIND, viewModel().graphTypeState.value)
        // Exactly one entry, so building and restoring models tracks nothing.
        assertEquals(listOf("trackWeatherAction HOURLY_WEATHER_DETAILS, WIND"), tracked)
    }
}
