/*
 * Connects the medium widget layouts to BaseWidgetProvider's two hooks. Forecast data is drawn by
 * WeatherAppWidgetMedium.updateWeatherAppWidget, and the loading state is drawn by
 * updateWeatherAppWidgetLoading.
 */
package com.cylara.news.widget.medium

import android.content.Context
import com.cylara.news.PreferenceStorage
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.widget.BaseWidgetProvider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWidgetProvider::class)
class WeatherAppMediumWidgetProvider : Hilt_WeatherAppMediumWidgetProvider() {

    override fun updateWidget(context: Context, appWidgetId: Int, data: WeatherWidgetForecast, preferenceStorage: PreferenceStorage) {
        WeatherAppWidgetMedium.updateWeatherAppWidget(context, appWidgetId, data, preferenceStorage)
    }

    /**
     * loadingState arrives as locationCount, where 0 shows the loading container and any other
     * value shows the text placeholders.
     */
    override fun showLoading(context: Context, appWidgetId: Int, loadingState: Int) {
        WeatherAppWidgetMedium.updateWeatherAppWidgetLoading(context, appWidgetId, loadingState)
    }
}
