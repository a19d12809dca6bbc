/*
 * Logs Firebase SCREEN_VIEW events. AnalyticsEffect logs once each time it enters composition,
 * because its Unit key never changes. Non-Compose code can call logScreenView directly.
 */
@file:JvmName("LifecycleAnalyticsKt")

package com.cylara.news.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

@Composable
fun AnalyticsEffect(screenName: String) {
    LaunchedEffect(Unit) {
        logScreenView(screenName)
    }
}

fun logScreenView(screenName: String) {
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
    }
}
