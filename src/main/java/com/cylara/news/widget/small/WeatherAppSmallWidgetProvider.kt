/*
 * Small weather widget provider that passes the two hooks it overrides from BaseWidgetProvider
 * straight to WeatherAppWidgetSmall. updateWidget draws a fetched forecast and showLoading draws
 * the loading layout. Hilt generates the Hilt_ superclass that sits between this class and
 * BaseWidgetProvider.
 */
package com.cylara.news.widget.small

import android.content.Context
import com.cylara.news.PreferenceStorage
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.widget.BaseWidgetProvider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWidgetProvider::class)
class WeatherAppSmallWidgetProvider : Hilt_WeatherAppSmallWidgetProvider() {

    override fun updateWidget(
        context: Context,
        appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: PreferenceStorage
    ) {
        WeatherAppWidgetSmall.updateWeatherWidget(
            context,
            appWidgetId,
            forecast,
            preferenceStorage
        )
    }

    /**
     * loadingState is passed on unchanged, and WeatherAppWidgetSmall reads 0 as still loading and
     * any other value as loaded.
     */
    override fun showLoading(context: Context, appWidgetId: Int, loadingState: Int) {
        WeatherAppWidgetSmall.setLoadingState(context, appWidgetId, loadingState)
    }
}
