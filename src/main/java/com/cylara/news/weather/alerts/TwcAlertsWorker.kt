/*
 * A WorkManager job that posts this device's token with its alert-enabled saved locations, or an
 * empty list when the tag is not the register tag. It reads the token and API client from the
 * application graph and maps the result to success, failure or retry.
 */
package com.cylara.news.weather.alerts

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cylara.news.PreferenceStorage
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.api.ApiClient
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Sends this device's FCM token to the API's alerts endpoint: with the saved locations
 * that have an alert switched on ("twc_alerts_work_register"), or to drop them all
 * ("twc_alerts_work_unregister"), as NewsTwcAlertsManager queues it.
 */
class TwcAlertsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * The worker is not built by Hilt, so doWork reads its dependencies from the application
     * component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TwcAlertsEntryPoint {
        fun preferenceStorage(): PreferenceStorage
        fun apiClient(): ApiClient
    }

    override suspend fun doWork(): Result {
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, TwcAlertsEntryPoint::class.java)
        // Without a token the job fails outright and is not retried.
        val token = entryPoint.preferenceStorage().fcmToken ?: return Result.failure()
        // A missing tag or any other tag counts as unregister and sends an empty location list.
        val register = inputData.getString("twc_alerts_work_tag") == "twc_alerts_work_register"
        val locations = if (!register) emptyList() else
            NbcRoomDatabase.getInstance().locationDao().getSavedLocations().filter { it.hasAlerts() }.map {
                mapOf(
                    "placeId" to it.placeId, "latitude" to it.latitude, "longitude" to it.longitude,
                    "severe" to it.isNWSAlertOn, "lightning" to it.isLightningAlertOn, "precipitation" to it.isPrecipitationAlertOn
                )
            }
        // A thrown exception becomes null here, so it retries just as an unsuccessful response
        // does.
        val response = runCatching {
            entryPoint.apiClient().apiService.updateAlertRegistration(mapOf("token" to token, "locations" to locations))
        }.getOrNull()
        return if (response?.isSuccessful == true) Result.success() else Result.retry()
    }
}
