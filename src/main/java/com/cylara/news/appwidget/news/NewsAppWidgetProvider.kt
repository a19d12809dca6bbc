package com.cylara.news.appwidget.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cylara.news.R
import com.cylara.news.appwidget.WidgetUpdateWorker
import com.cylara.news.utils.IntentUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The news home-screen widget: a list of the widget feed's headlines, each row opening the app
 * on its article. Each update fetches the feed again through [NewsWidgetWorker].
 */
class NewsAppWidgetProvider @Inject constructor() : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val adapterIntent = Intent(context, NewsWidgetRemoteViewsService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The widget id in the data keeps one list adapter per widget.
            adapterIntent.data = Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME))
            val openArticle = PendingIntent.getActivity(context, appWidgetId, IntentUtils.createHomeIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            val views = RemoteViews(context.packageName, R.layout.app_widget_news).apply {
                setRemoteAdapter(R.id.widgetList, adapterIntent)
                setEmptyView(R.id.widgetList, R.id.widgetEmpty)
                setPendingIntentTemplate(R.id.widgetList, openArticle)
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        WorkManager.getInstance(context).enqueue(NewsWidgetWorker.request())
    }

    /** Refreshes the app's news widgets every half hour; the worker finds the placed ones. */
    fun scheduleWidgetUpdates(context: Context, workManager: WorkManager) {
        val request = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(30, TimeUnit.MINUTES)
            .setInputData(workDataOf(WidgetUpdateWorker.KIND to "news"))
            .build()
        workManager.enqueueUniquePeriodicWork("news_widget_updates", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
