/*
 * Checks that TemperatureUnitViewModel's state, a list of (selected, unit) pairs with Fahrenheit
 * first, follows showFahrenheitValues when that preference is written after the model was built.
 */
package com.cylara.news.ui.settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.core.StorageModule
import com.cylara.news.utils.MarketUtils
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The temperature unit page follows the stored unit when it is switched.
@RunWith(RobolectricTestRunner::class)
class TemperatureUnitViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun switchingToCelsiusSelectsCelsius() {
        val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
        val model = TemperatureUnitViewModel(StorageModule.providePreferenceStorage(context), analytics)
        // The fresh storage reads as Fahrenheit, so the Fahrenheit pair is the selected one.
        assertEquals(listOf(true to TemperatureUnitType.FAHRENHEIT, false to TemperatureUnitType.CELSIUS), model.state.value)

        model.preferenceStorage.showFahrenheitValues = false
        // The state is read only after the main looper has run, where the model picks up the
        // written preference.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false to TemperatureUnitType.FAHRENHEIT, true to TemperatureUnitType.CELSIUS), model.state.value)
    }
}
