/*
 * Schedules a repeating job that makes the shared widget worker redraw placed weather widgets,
 * picked out by the kind string "weather".
 */
package com.cylara.news.appwidget

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Refreshes the app's weather widgets every half hour; the worker finds the placed ones. */
class WeatherWidgetProvider @Inject constructor() {
    fun scheduleWidgetUpdates(context: Context, workManager: WorkManager) {
        val request = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(30, TimeUnit.MINUTES)
            .setInputData(workDataOf(WidgetUpdateWorker.KIND to "weather"))
            .build()
        // With KEEP, a job already queued under this name is left as it is, so repeat calls
        // neither restart it nor add a second one.
        workManager.enqueueUniquePeriodicWork("weather_widget_updates", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
