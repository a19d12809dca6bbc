/*
 * Draws the medium weather widget in two layouts. updateWeatherAppWidget fills the
 * current-conditions layout from a forecast and loads the icon asynchronously. It also wires the
 * hourly list to WeatherWidgetRemoteViewsService, whose factory reads the cache rather than the
 * data passed in here. updateWeatherAppWidgetLoading builds a placeholder layout, reads the
 * current location from Room on the IO dispatcher, and pushes the views on the main thread.
 */
package com.cylara.news.widget.medium

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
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
import com.cylara.news.widget.WeatherWidgetRemoteViewsService
import com.cylara.news.widget.getReloadPendingIntent
import com.cylara.news.widget.getWeatherPendingIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WeatherAppWidgetMedium {
    fun updateWeatherAppWidget(context: Context, appWidgetId: Int, data: WeatherWidgetForecast, preferenceStorage: PreferenceStorage) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.widget_weather_medium)
        val weatherPendingIntent = getWeatherPendingIntent(context)
        views.setOnClickPendingIntent(R.id.widget_weather_container,
            weatherPendingIntent)

        // A missing observation gives a null summary, which goes to formatTemperature as is.
        val summary = if (!preferenceStorage.showFahrenheitValues) data.observation?.temperatureCelsius else data.observation?.temperatureFahrenheit
        views.setTextViewText(R.id.forecast_current_temp_textview, formatTemperature(summary))

        // AppWidgetTarget updates the widget itself when the bitmap arrives, separately from the
        // updateAppWidget call below, because the load is asynchronous.
        val svc = AppWidgetTarget(context, R.id.widget_imageview, views, appWidgetId)

        Glide.with(context).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(data.observation?.iconUrl)
            .into(svc)

        // Missing city or date values show as empty text.
        views.setTextViewText(R.id.forecast_location_textview, data.cityInfo?.name ?: "")
        views.setTextViewText(R.id.forecast_date_textview, data.observation?.date?.label?.text ?: "")

        val serviceIntent = Intent(context, WeatherWidgetRemoteViewsService::class.java)
        // The factory reads this extra as its appWidgetId.
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        views.setOnClickPendingIntent(R.id.reload_button_listview, getReloadPendingIntent(context, WeatherAppMediumWidgetProvider::class.java))
        views.setPendingIntentTemplate(R.id.forecast_listview, weatherPendingIntent)
        // The reload button replaces the list when the factory reports zero rows, for example when
        // the cache has no hourly data.
        views.setEmptyView(R.id.forecast_listview, R.id.reload_button_listview)
        views.setRemoteAdapter(R.id.forecast_listview, serviceIntent)

        // This makes the list's factory run onDataSetChanged and re-read the cache.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.forecast_listview)



        // INVISIBLE keeps the alert area's space in the layout; an alertCount of 0 hides it.
        views.setViewVisibility(
            R.id.forecast_alert_container,
            if (data.alertCount > 0) View.VISIBLE else View.INVISIBLE
        )

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * A locationCount of 0 shows only the loading container; any other value, such as 2, shows the
     * location, summary and temperature placeholders instead.
     */
    fun updateWeatherAppWidgetLoading(context: Context, appWidgetId: Int, locationCount: Int) {
        val views = RemoteViews(context.packageName, R.layout.widget_weather_medium_loading)

        views.setViewVisibility(
            R.id.widget_loading_container,
            if (locationCount == 0) View.VISIBLE else View.INVISIBLE
        )
        
        views.setViewVisibility(
            R.id.widget_loading_location_textview,
            if (locationCount != 0) View.VISIBLE else View.INVISIBLE)

        views.setViewVisibility(
            R.id.widget_loading_summary_textview,
            if (locationCount != 0) View.VISIBLE else View.INVISIBLE)

        views.setViewVisibility(
            R.id.widget_loading_temp_textview,
            if (locationCount != 0) View.VISIBLE else View.INVISIBLE)

        views.setOnClickPendingIntent(R.id.reload_button, getReloadPendingIntent(context, WeatherAppMediumWidgetProvider::class.java))

        // Each call launches its own coroutine on an unstructured IO scope.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val database = NbcRoomDatabase.getInstance()

            val location = database.locationDao().getCurrentLocation()
            // Views are updated on the main thread
            launch(Dispatchers.Main) {
                // Only the part before the first comma is kept, so "Springfield, IL" becomes
                // "Springfield"; a null name becomes an empty string.
                if (location != null) {
                    views.setTextViewText(R.id.widget_loading_location_textview,
                        location.name.orEmpty().split(",")[0])
                }

                // The loading layout reaches the widget only here, after the database read.
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }
}
