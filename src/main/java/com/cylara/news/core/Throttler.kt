/*
 * Runs a WeatherNavAction only if more than one second has passed since the last run, timed with
 * elapsedRealtime.
 */
package com.cylara.news.core

import android.os.SystemClock
import com.cylara.news.ui.WeatherNavAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Throttler(
    private val scope: CoroutineScope,
) {
    private var lastThrottledTime = 0L
    private val throttleIntervalMillis = 1000L

    fun throttle(block: WeatherNavAction) {
        val now = SystemClock.elapsedRealtime()
        // Last run 5000, call at 5800: gap 800, dropped; 6001 runs.
        if (now - lastThrottledTime > throttleIntervalMillis) {
            block.invoke()
            // Set after the action, so a throwing action leaves the window open.
            lastThrottledTime = now
            scope.launch {
                delay(throttleIntervalMillis)
            }
        }
    }
}
