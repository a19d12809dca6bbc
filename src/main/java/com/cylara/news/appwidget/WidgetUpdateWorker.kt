/*
 * The kind arrives in the job's input data under KIND, and each matching provider gets a broadcast
 * only for its own placed widget ids.
 */
package com.cylara.news.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Asks each home-screen widget of the app whose provider name holds the given kind to redraw,
 * with the update broadcast its provider answers.
 */
class WidgetUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Without a kind there is nothing to match, so the job fails instead of retrying.
        val kind = inputData.getString(KIND) ?: return Result.failure()
        val manager = AppWidgetManager.getInstance(applicationContext)
        for (provider in manager.getInstalledProvidersForPackage(applicationContext.packageName, null)) {
            // Case-insensitive substring match on the class name, so the kind "news" matches
            // NewsAppWidgetProvider.
            if (!provider.provider.className.contains(kind, ignoreCase = true)) continue
            val ids = manager.getAppWidgetIds(provider.provider)
            // A provider with no placed widgets gets no broadcast.
            if (ids.isEmpty()) continue
            applicationContext.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(provider.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
        return Result.success()
    }

    companion object {
        const val KIND = "widget_kind"
    }
}
