package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.cylara.news.PreferenceStorage
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast
import java.util.Locale
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The weather widgets' shared work: on an update or a reload tap each widget shows its loading
 * state, the widget forecast of the selected location is fetched and kept in the cache the hourly
 * list reads, and each widget is drawn from it (or left on its reload state when that fails).
 */
abstract class BaseWidgetProvider : AppWidgetProvider() {
    /** What the widgets take from the app's graph, also when the host calls [onUpdate] directly. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WidgetDependencies {
        fun preferenceStorage(): PreferenceStorage
        fun apiClient(): ApiClient
        fun weatherWidgetCache(): InMemoryCache<String, WeatherWidgetForecast>
    }

    abstract fun updateWidget(context: Context, appWidgetId: Int, data: WeatherWidgetForecast, preferenceStorage: PreferenceStorage)

    /** Loading state 0 while the forecast loads; any other value once loading ended without one. */
    abstract fun showLoading(context: Context, appWidgetId: Int, loadingState: Int)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_RELOAD) {
            val manager = AppWidgetManager.getInstance(context)
            onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, javaClass)))
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { showLoading(context, it, 0) }
        val dependencies = EntryPointAccessors.fromApplication(context, WidgetDependencies::class.java)
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val location = NbcRoomDatabase.getInstance().locationDao().getCurrentLocation()
                val result = location?.let {
                    dependencies.apiClient().apiService.getWeatherWidgetForecast(String.format(Locale.US, WEATHER_URL, it.latitude, it.longitude))
                }
                withContext(Dispatchers.Main) {
                    if (result is ApiResult.Success) {
                        dependencies.weatherWidgetCache().store(WEATHER_URL, result.data)
                        appWidgetIds.forEach { updateWidget(context, it, result.data, dependencies.preferenceStorage()) }
                    } else {
                        appWidgetIds.forEach { showLoading(context, it, 1) }
                    }
                }
            } finally {
                pending?.finish()
            }
        }
    }

    companion object {
        const val ACTION_RELOAD = "com.cylara.weather.appwidget.ACTION_RELOAD"

        /** The widget forecast's address at "lat", "lng"; the hourly list reads the cache under it. */
        const val WEATHER_URL = "/apps/mobile/v12/widget/weather?lat=%s&lng=%s"
    }
}
