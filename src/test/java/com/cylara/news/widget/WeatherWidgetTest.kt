package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.R
import com.cylara.news.core.StorageModule
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.WeatherForecastCache
import com.cylara.news.stubs.StandInServerTest
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A weather widget placed on the home screen loads the selected location's widget forecast
// from the stand-in server and shows its place and temperature; the medium one lists the next hours.
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest : StandInServerTest() {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * Places a widget of [provider] with Miami selected, waits for its forecast layout, checks that
     * it shows Miami in [shown] and the forecast's temperature in [temperature], and answers its id.
     */
    private fun placed(provider: Class<out AppWidgetProvider>, loading: Int, shown: Int, temperature: Int): Int {
        val database = NbcRoomDatabase.getDatabase(app)
        // Blocks until the row is stored on the IO dispatcher, so the provider finds the location
        // once the widget exists.
        runBlocking(Dispatchers.IO) {
            database.locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(provider, loading)
        // The wait is capped at 30 seconds, so a forecast that never arrives fails the assertions
        // below rather than hanging the test.
        val deadline = System.currentTimeMillis() + 30_000
        while ((widgets.getViewFor(id).findViewById<TextView>(shown)?.text?.toString() != "Miami" ||
                widgets.getViewFor(id).findViewById<View>(temperature) == null) && System.currentTimeMillis() < deadline) {
            // Idling runs work posted to the main looper, such as the widget's redraw, and the
            // short sleep gives background loading time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val view = widgets.getViewFor(id)
        assertEquals("Miami", view.findViewById<TextView>(shown)!!.text.toString())
        // The expected text is the cached forecast's Fahrenheit temperature plus a degree sign, so
        // an observation of 84 must read "84°".
        val forecast = WeatherForecastCache[BaseWidgetProvider.WEATHER_URL]!!
        assertEquals("${forecast.observation!!.temperatureFahrenheit}°", view.findViewById<TextView>(temperature)!!.text.toString())
        return id
    }

    @Test
    fun smallWidgetShowsTheSelectedPlacesTemperature() {
        placed(WeatherAppSmallWidgetProvider::class.java, R.layout.weather_app_widget_small_loading,
            R.id.weather_widget_city_name, R.id.weather_widget_temperature)
    }

    @Test
    fun mediumWidgetShowsTheSelectedPlaceAndListsItsNextHours() {
        val id = placed(WeatherAppMediumWidgetProvider::class.java, R.layout.widget_weather_medium_loading,
            R.id.forecast_location_textview, R.id.forecast_current_temp_textview)
        val forecast = WeatherForecastCache[BaseWidgetProvider.WEATHER_URL]!!

        // Built for the placed widget's id with the same cache and preference storage, so its rows
        // come from the forecast just loaded.
        val rows = WeatherWidgetRemoteViewsFactory(app, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
            WeatherForecastCache, StorageModule.providePreferenceStorage(app))
        rows.onCreate()
        assertEquals(5, rows.count)
        val row = rows.getViewAt(1).apply(app, FrameLayout(app))
        // Row 1 is checked against hourly entry 1, so rows must follow the hourly list in order.
        val hour = forecast.hourly!![1]
        assertEquals(hour.time, row.findViewById<TextView>(R.id.forecast_time_textview)!!.text.toString())
        assertEquals("${hour.temperatureFahrenheit}°", row.findViewById<TextView>(R.id.forecast_summary_textview)!!.text.toString())
    }
}
