/*
 * Supplies the rows of the weather widget's hourly forecast list from the in-memory forecast
 * cache. onCreate and onDataSetChanged both call updateDataset, which refills items with at most
 * the first five hourly entries cached under BaseWidgetProvider.WEATHER_URL. getCount and
 * getViewAt then read that list to build one row per entry. Each row shows the time, the
 * temperature in the unit chosen by preferenceStorage, and an icon that Glide fetches
 * synchronously. Only updateDataset is synchronized.
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.extension.formatTemperature
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.Hourly
import com.cylara.news.network.model.WeatherWidgetForecast
import timber.log.Timber

class WeatherWidgetRemoteViewsFactory(
    val context: Context,
    intent: Intent,
    val inMemoryCache: InMemoryCache<String, WeatherWidgetForecast>,
    val preferenceStorage: PreferenceStorage
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id; here it is only
     * logged.
     */
    val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    /**
     * Replaced only when the cache holds hourly data, so otherwise the previous rows stay.
     */
    val items = ArrayList<Hourly>()

    override fun onCreate() {
        Timber.d("onCreate: appWidgetId: $appWidgetId")
        updateDataset()
    }

    override fun onDataSetChanged() {
        Timber.d("onDataSetChanged:")
        updateDataset()
    }

    override fun onDestroy() {
        Timber.d("onDestroy:")
    }

    override fun getCount(): Int {
        Timber.d("getCount: ${items.size}")
        return items.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_list_item)
        // Relies on position being below getCount, because an out-of-range index throws.
        items[position].let {
            views.setTextViewText(R.id.forecast_time_textview, it.time)

            // Celsius is the default; Fahrenheit is used only when showFahrenheitValues is true.
            views.setTextViewText(
                R.id.forecast_summary_textview,
                formatTemperature(if (!preferenceStorage.showFahrenheitValues) it.temperatureCelsius else it.temperatureFahrenheit)
            )

            // This empty fill-in intent is merged with the template set on the list, so tapping a
            // row fires the weather-tab PendingIntent.
            val fillInIntent = Intent()
            views.setOnClickFillInIntent(R.id.forecast_container, fillInIntent)
            try {
                // submit().get() blocks until the bitmap arrives, so any failure or interruption
                // falls into the catch and shows the no-data icon.
                val futureTarget = Glide.with(context).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(it.iconUrl)
            .timeout(900000)
            .placeholder(R.drawable.ic_weather_nodata)
            .error(R.drawable.ic_weather_nodata).submit()
            views.setImageViewBitmap(R.id.widget_imageview, futureTarget.get())
            } catch (ex:Exception) {
                views.setImageViewResource(R.id.widget_imageview, R.drawable.ic_weather_nodata)
            }

        }
        return views
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_list_item_loading)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Positions double as ids, which is why hasStableIds can report true.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    @Synchronized fun updateDataset() {
        Timber.d("updateDataset:")

        // With no cached entry or a null hourly list, items is left untouched; 24 hourly entries
        // give 5 rows, and 3 give 3.
        val data = inMemoryCache[BaseWidgetProvider.WEATHER_URL]
        data?.let { forecast ->
            forecast.hourly?.let { hourly ->
                items.clear()
                items.addAll(hourly.take(5))
            }
        }
    }
}
