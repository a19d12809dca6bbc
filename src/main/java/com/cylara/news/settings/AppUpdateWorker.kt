package com.cylara.news.settings

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * The daily app update check that the debug menu's switch turns on and off. Test builds took their
 * updates from a distribution service that this build does not reach, so a check finds no newer
 * release.
 */
class AppUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = Result.success()

    companion object {
        private const val WORK_NAME = "app_update_check"

        fun performUpdateCheck(context: Context, enabled: Boolean) {
            val workManager = WorkManager.getInstance(context)
            if (enabled) {
                workManager.enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequestBuilder<AppUpdateWorker>(1, TimeUnit.DAYS).build()
                )
            } else {
                workManager.cancelUniqueWork(WORK_NAME)
            }
        }
    }
}
