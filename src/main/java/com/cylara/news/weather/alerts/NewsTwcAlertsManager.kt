/*
 * For markets other than the US, brings the alerts registration in line with the user's alerts
 * setting. updateAlertSubscription first makes sure an FCM token is stored, fetching one from
 * Firebase when it is missing. It then calls updateAlertRegistration, which enqueues a one-time
 * TwcAlertsWorker job marked either register or unregister. Each job needs a network connection
 * and retries with linear backoff. Register and unregister use different unique work names, so
 * replacing one kind never cancels the other.
 */
package com.cylara.news.weather.alerts

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.cylara.news.PreferenceStorage
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NewsTwcAlertsManager(
    private val preferenceStorage: PreferenceStorage,
    private val workManager: WorkManager
) : TwcAlertsManager {

    init {
        // When no token is stored, this logs the text "null".
        Timber.d("[init] FCM Token - %s", preferenceStorage.fcmToken.toString())
    }

    override fun updateAlertSubscription() {
        // In the US market, no registration or unregistration work is queued at all.
        if (MarketUtils.instance.isUs()) {
            return
        }
        if (preferenceStorage.fcmToken == null) {
            Timber.d("FCM Token - null")
            // The token fetch is asynchronous. If it fails, nothing is stored or queued, so the
            // next call tries the fetch again.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        preferenceStorage.fcmToken = task.result
                        // This runs only after the fetched token has been stored.
                        updateAlertRegistration()
                    }
                }


        } else {
            updateAlertRegistration()
        }
    }

    private fun updateAlertRegistration() {
        // The alerts setting is read at call time and chooses which job to queue.
        if (!preferenceStorage.isAlertsEnabled) {
            Timber.d("Unregistering all Alerts")
            // The launched job isn't kept, so callers can neither wait for nor cancel the enqueue.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    // Set Constraints
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                    // The action is passed to the worker as input data under the key
                    // twc_alerts_work_tag.
                    val workData = Data.Builder()
                        .putString(
                            "twc_alerts_work_tag",
                            "twc_alerts_work_unregister"
                        )
                        .build()

                    // With linear backoff, a retried job waits 10 s, then 20 s, then 30 s, growing
                    // by 10 s per attempt.
                    val request = OneTimeWorkRequest.Builder(TwcAlertsWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(workData)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            10000L, TimeUnit.MILLISECONDS
                        )
                        .build()

                    // REPLACE cancels any pending or running unregister job with this name and
                    // queues this one in its place.
                    workManager.enqueueUniqueWork(
                        "twc_alerts_work_unregister",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    // The request id is the block's result but is discarded.
                    request.id
                }
            }
        } else {
            Timber.d("Registering Alerts")
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    // Set Constraints
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                    // This is the same as the unregister branch, except that the action value is
                    // register.
                    val workData = Data.Builder()
                        .putString(
                            "twc_alerts_work_tag",
                            "twc_alerts_work_register"
                        )
                        .build()

                    val request = OneTimeWorkRequest.Builder(TwcAlertsWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(workData)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            10000L, TimeUnit.MILLISECONDS
                        )
                        .build()

                    // REPLACE leaves only the newest register job queued under this name.
                    workManager.enqueueUniqueWork(
                        "twc_alerts_work_register",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    // As in the unregister branch, the id is dropped.
                    request.id
                }
            }
        }
    }
}
