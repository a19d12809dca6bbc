/*
 * Schedules a persisted, periodic job that runs OngoingNotificationJobService on any network,
 * unless the ongoing notification is switched off or MarketUtils reports the US market.
 */
package com.cylara.news.core.extension

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.cylara.news.PreferenceStorage
import com.cylara.news.ongoingnotification.OngoingNotificationJobService
import com.cylara.news.utils.MarketUtils

fun Context.scheduleOngoingNotificationJob(preferenceStorage: PreferenceStorage) {
    if (!preferenceStorage.isOngoingNotificationEnabled || MarketUtils.instance.isUs()) return

    val serviceName = ComponentName(this, OngoingNotificationJobService::class.java)
    // Scheduling again with the same job id replaces the job already pending under it.
    val builder = JobInfo.Builder(12, serviceName).apply {
        // The interval is stored in minutes; 15 becomes 15 * 60 * 1000 = 900000 ms.
        setPeriodic(preferenceStorage.onGoingRefreshInterval * 60 * 1000L)
        // The first retry waits 180000 ms, and later retries grow exponentially.
        setBackoffCriteria(180_000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
        setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        setPersisted(true)
    }
    val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    scheduler.schedule(builder.build())
}
