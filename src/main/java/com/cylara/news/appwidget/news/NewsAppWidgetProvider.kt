package com.cylara.news.appwidget.news

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cylara.news.appwidget.WidgetUpdateWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Refreshes the app's news widgets every half hour; the worker finds the placed ones. */
class NewsAppWidgetProvider @Inject constructor() {
    fun scheduleWidgetUpdates(context: Context, workManager: WorkManager) {
        val request = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(30, TimeUnit.MINUTES)
            .setInputData(workDataOf(WidgetUpdateWorker.KIND to "news"))
            .build()
        workManager.enqueueUniquePeriodicWork("news_widget_updates", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
