/*
 * Builds the two PendingIntents the weather widgets attach to their views. One opens the app's
 * weather tab through a deep link, and the other broadcasts a reload action to a given class. Both
 * use request code 0 with FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE, so matching intents reuse and
 * refresh one PendingIntent.
 */
package com.cylara.news.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cylara.news.R
import com.cylara.news.utils.IntentUtils

fun getWeatherPendingIntent(context: Context): PendingIntent {
    // The URI is the scheme resource followed by "://tab/weather".
    val data =
        Uri.parse(context.getString(R.string.deeplink_scheme) + "://tab/weather")
    val openWeather = IntentUtils.createClearTaskHomeIntent(context)
        .setAction(Intent.ACTION_VIEW)
        .setData(data)
        .addCategory(Intent.CATEGORY_LAUNCHER)
    return PendingIntent.getActivity(
        context,
        0,
        openWeather,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun getReloadPendingIntent(context: Context, cls: Class<*>): PendingIntent {
    val refreshIntent = Intent(context, cls)
    // This action string is what marks the broadcast as a reload, so it must match the check made
    // by the receiver in cls.
    refreshIntent.setAction("com.cylara.weather.appwidget.ACTION_RELOAD")
    return PendingIntent.getBroadcast(
        context,
        0,
        refreshIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
