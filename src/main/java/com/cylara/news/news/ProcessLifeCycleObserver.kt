/*
 * Keeps remote config refreshed while the app process is in the foreground by posting a fetch task
 * on a main-thread Handler. The task registers a listener with the fetch handler, and each fetch
 * result reschedules the task one cache TTL later. ON_CREATE queues a fetch at once, ON_START
 * queues one for when the cached config expires, and ON_STOP cancels whatever is still pending and
 * records the visit time.
 */
package com.cylara.news.news

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.LoggableLifeCycleEventObserver
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigChangeListener
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import com.cylara.news.utils.logScreenView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import timber.log.Timber

class ProcessLifeCycleObserver(
    private val configFetchHandler: ConfigFetchHandler,
    private val preferenceStorage: PreferenceStorage,
    private val analyticsManager: AnalyticsManager,
    private val configUtils: ConfigUtils
) : LoggableLifeCycleEventObserver() {
    private val listener = object : ConfigChangeListener {
        override fun onConfigFetched(success: Boolean) {
            if (success) {
                // The shared calendar is used only to format the stored update time for the log
                // line.
                calendar.timeInMillis = preferenceStorage.lastUpdatedConfigTime
                Timber.d("Last config update time %s", calendar.time.toString())
            }
            // Calculate config to call
            val cacheTtlMillis = configUtils.cacheTtlMillis
            // Schedule next config call
            handler.apply {
                // Removing before posting keeps at most one refresh queued, and the next fetch is
                // scheduled whether or not this one succeeded.
                removeCallbacks(configRefreshTask)
                postDelayed(configRefreshTask, cacheTtlMillis)
            }
        }
    }
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val calendar = Calendar.getInstance()
    // Fetches the config and reports the result to the listener
    private val configRefreshTask: Runnable = Runnable { configFetchHandler.addListener(listener) }
    private fun onStart() {
        Timber.d("App ON_START")
        // Calculate next config call and schedule a task
        val lastConfigCallTime = preferenceStorage.lastUpdatedConfigTime
        // A negative stored time schedules nothing at start.
        if (lastConfigCallTime >= 0) {
            // Calculate config to call
            val deltaSinceLastUpdate = System.currentTimeMillis() - lastConfigCallTime
            // Remaining TTL, floored at zero: with a 3,600,000 ms TTL and an update 1,000,000 ms
            // ago the delay is 2,600,000 ms, and once more than a TTL has passed the fetch runs at
            // once.
            val configFetchDelay = max(0L, configUtils.cacheTtlMillis - deltaSinceLastUpdate)
            Timber.d("Next config call will be in %d secs", TimeUnit.MILLISECONDS.toSeconds(configFetchDelay))
            handler.postDelayed(configRefreshTask, configFetchDelay)
        }
        analyticsManager.onAppStart()
    }

    private fun onStop() {
        Timber.d("App ON_STOP\n")
        // Cancelling stops refreshes while in the background; the next ON_START computes a fresh
        // delay from the stored update time.
        handler.removeCallbacks(configRefreshTask)
        preferenceStorage.lastVisitTime = System.currentTimeMillis()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)

        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Initial config module fetching
                handler.removeCallbacks(configRefreshTask)
                handler.postDelayed(configRefreshTask,0)
            }
            Lifecycle.Event.ON_START -> {
                onStart()
            }
            Lifecycle.Event.ON_STOP -> {
                onStop()
            }
            Lifecycle.Event.ON_RESUME -> logScreenView("App ON_RESUME")
            else -> { }
        }
    }
}
