/*
 * Hilt-injected service that gives the widget host a new NewsWidgetRemoteViewsFactory for each
 * request. Each factory gets the application context, the request intent carrying the widget id,
 * and the injected feed cache.
 */
package com.cylara.news.appwidget.news

import android.content.Intent
import android.widget.RemoteViewsService
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(RemoteViewsService::class)
class NewsWidgetRemoteViewsService : Hilt_NewsWidgetRemoteViewsService() {

    @Inject
    lateinit var inMemoryCache: InMemoryCache<String, NewsFeed>

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return NewsWidgetRemoteViewsFactory(
            applicationContext,
            intent,
            inMemoryCache
        )
    }
}
