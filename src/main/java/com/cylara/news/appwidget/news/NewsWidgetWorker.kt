package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.cylara.news.R
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Fetches the widget feed into the feed cache, where the widget's rows read it, and tells the
 * news widgets their list changed.
 */
class NewsWidgetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface NewsWidgetEntryPoint {
        fun newsRepository(): NewsRepository
    }

    override suspend fun doWork(): Result {
        val newsRepository = EntryPointAccessors.fromApplication(applicationContext, NewsWidgetEntryPoint::class.java).newsRepository()
        if (newsRepository.getNewsWidgetFeed(WIDGET_FEED_URL) !is ApiResult.Success) return Result.retry()
        val manager = AppWidgetManager.getInstance(applicationContext)
        val ids = manager.getAppWidgetIds(ComponentName(applicationContext, NewsAppWidgetProvider::class.java))
        manager.notifyAppWidgetViewDataChanged(ids, R.id.widgetList)
        return Result.success()
    }

    companion object {
        /** The widget feed, on the API's host; also the key the rows read the cache by. */
        const val WIDGET_FEED_URL = "/apps/mobile/v12/widget/news"

        fun request() = OneTimeWorkRequest.Builder(NewsWidgetWorker::class.java).build()
    }
}
