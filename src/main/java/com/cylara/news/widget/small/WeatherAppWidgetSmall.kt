/*
 * Builds RemoteViews for the small weather widget in two forms and publishes them through
 * AppWidgetManager. updateWeatherWidget fills in the city, current temperature, high/low line,
 * condition and alert badge from a forecast, in the unit chosen in PreferenceStorage. It also
 * starts a Glide load of the condition icon into the same views. setLoadingState inflates a
 * separate loading layout and switches between the spinner and the refresh and last-updated views
 * by the state code. It then reads the stored current location off the main thread before
 * publishing. Each call builds a fresh RemoteViews, so no state carries over between calls.
 */
package com.cylara.news.widget.small

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.AppWidgetTarget
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.extension.formatTemperature
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.widget.getReloadPendingIntent
import com.cylara.news.widget.getWeatherPendingIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WeatherAppWidgetSmall {
    fun updateWeatherWidget(
        context: Context,
        appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: PreferenceStorage
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.weather_app_widget_small)

        // Tapping the data area fires the intent from getWeatherPendingIntent, while the loading
        // layout instead gets the reload intent.
        views.setOnClickPendingIntent(R.id.weather_widget_small_data, getWeatherPendingIntent(context))

        views.setTextViewText(R.id.weather_widget_city_name, forecast.cityInfo?.name ?: "")
        // When showFahrenheitValues is false, Celsius is used, and this one flag picks the unit
        // for both the current temperature and the high/low line.
        val isCelsius = !preferenceStorage.showFahrenheitValues
        views.setTextViewText(
            R.id.weather_widget_temperature,
            formatTemperature(
                if (isCelsius) {
                    forecast.observation?.temperatureCelsius
                } else {
                    forecast.observation?.temperatureFahrenheit
                }
            )
        )

        // Glide loads asynchronously, so AppWidgetTarget sets the bitmap on widget_imageview and
        // pushes its own widget update once the load finishes, which can be after the
        // updateAppWidget call at the end of this method.
        val iconTarget = AppWidgetTarget(context, R.id.widget_imageview, views, appWidgetId)
        Glide.with(context)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(forecast.observation?.iconUrl)
            .into(iconTarget)

        // The high and low values are appended as they are, without formatTemperature, so a high
        // of 25 and a low of 14 give "H: 25  L: 14".
        views.setTextViewText(
            R.id.weather_widget_day_detail,
            StringBuilder().apply {
                append("H: ")
                append(
                    if (isCelsius) {
                        forecast.observation?.highTemperatureCelsius
                    } else {
                        forecast.observation?.highTemperatureFahrenheit
                    }
                )
                append("  L: ")
                append(
                    if (isCelsius) {
                        forecast.observation?.lowTemperatureCelsius
                    } else {
                        forecast.observation?.lowTemperatureFahrenheit
                    }
                )
            }
        )

        views.setTextViewText(
            R.id.weather_widget_description,
            forecast.observation?.condition ?: ""
        )

        // INVISIBLE keeps the badge's space in the layout, and the badge shows only for a count of
        // 1 or more.
        views.setViewVisibility(
            R.id.weather_widget_alerts_count,
            if (forecast.alertCount > 0) View.VISIBLE else View.INVISIBLE
        )

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    fun setLoadingState(context: Context, appWidgetId: Int, loadingState: Int) {
        val views = RemoteViews(context.packageName, R.layout.weather_app_widget_small_loading)
        // The reload intent is built for this provider's class, so a tap on the content area
        // reaches WeatherAppSmallWidgetProvider.
        val intent = getReloadPendingIntent(context, WeatherAppSmallWidgetProvider::class.java)

        // A state of 0 means the widget is still loading
        views.setViewVisibility(
            R.id.weather_widget_small_loading,
            if (loadingState == 0) View.VISIBLE else View.INVISIBLE
        )

        // Any nonzero state counts as loaded, so 1 and -1 both hide the spinner and show the
        // refresh button and last-updated view.
        val isLoaded = loadingState != 0

        views.setViewVisibility(
            R.id.weather_widget_refresh_button,
            if (isLoaded) View.VISIBLE else View.INVISIBLE
        )

        views.setViewVisibility(
            R.id.weather_widget_last_updated,
            if (isLoaded) View.VISIBLE else View.INVISIBLE
        )

        views.setOnClickPendingIntent(R.id.weather_widget_content, intent)

        // A new IO scope is made on each call and is not tied to any lifecycle, and it keeps the
        // Room lookup off the main thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val location = NbcRoomDatabase.getInstance().locationDao().getCurrentLocation()
            // The views are published on Main even when no location is stored, so the loading
            // layout always reaches the widget, just without a city name.
            launch(Dispatchers.Main) {
                location?.let {
                    views.setTextViewText(
                        R.id.weather_widget_city_name,
                        it.name.orEmpty().split(",").first()
                    )
                }
                AppWidgetManager.getInstance(context)
                    .updateAppWidget(appWidgetId, views)
            }
        }
    }
}
