/*
 * Hilt-injected service that creates a new WeatherWidgetRemoteViewsFactory on every
 * onGetViewFactory call. It passes the application context, the adapter intent carrying the widget
 * id, and the injected cache and preferences. Injection must finish before onGetViewFactory reads
 * the lateinit fields.
 */
package com.cylara.news.widget

import android.content.Intent
import android.widget.RemoteViewsService
import com.cylara.news.PreferenceStorage
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(RemoteViewsService::class)
class WeatherWidgetRemoteViewsService : Hilt_WeatherWidgetRemoteViewsService() {
    @Inject lateinit var inMemoryCache: InMemoryCache<String, WeatherWidgetForecast>
    @Inject lateinit var preferenceStorage: PreferenceStorage

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WeatherWidgetRemoteViewsFactory(
            this.applicationContext,
            intent,
            inMemoryCache,
            preferenceStorage
        )
    }
}
