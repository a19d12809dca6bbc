package com.cylara.news.weather

import android.content.Context
import android.content.IntentFilter
import com.cylara.news.GpsLocationReceiver
import com.cylara.news.PreferenceStorage

/**
 * The ongoing weather notification: its channel, the job that posts it, and the receiver that
 * refreshes it when location providers change.
 */
interface OngoingNotification {
    val gpsLocationReceiver: GpsLocationReceiver?
    val intentFilter: IntentFilter?

    fun createNotificationChannel(context: Context)

    fun cancelOngoingNotification(context: Context)

    fun refreshNotification(context: Context, preferenceStorage: PreferenceStorage)
}
