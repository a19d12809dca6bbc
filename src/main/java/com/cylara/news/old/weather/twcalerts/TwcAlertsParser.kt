/*
 * Turns notification data in a Bundle into user-facing alert text. Each formatter takes a
 * string-resource name from "locKey", resolves it at runtime in the app's own package, and formats
 * it with values from the bundle. When a required value is missing or empty, the formatter returns
 * null. When the lookup or the formatting throws, it logs the bundle and returns null.
 */
package com.cylara.news.old.weather.twcalerts

import android.content.Context
import android.os.Bundle
import timber.log.Timber

object TwcAlertsParser {

    fun formatEndTimeMessage(context: Context, data: Bundle, locBcStation: String): String? {
        var endMsgMsg: String? = null
        val endLocKey = data.getString("locKey", null)
        val endDate = data.getString("endDate", null)
        val endTime = data.getString("endTime", null)
        // All three values are required. They fill the resource's placeholders in the order
        // station, date, time, so the resource must declare its arguments in that order.
        if (!endLocKey.isNullOrEmpty() && !endDate.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            try {
                val endLocRes =
                    context.resources.getIdentifier(endLocKey, "string", context.packageName)
                endMsgMsg = context.getString(endLocRes, locBcStation, endDate, endTime)
            } catch (e: Exception) {
                Timber.e(
                    e, "NWS - Extras = " +
                            data + ", Location = " + locBcStation
                )
            }
        }
        return endMsgMsg
    }

    fun formatPrecipitationDistance(
        context: Context,
        data: Bundle,
        locBcStation: String
    ): String? {
        var msg: String? = null
        val locKey = data.getString("locKey", null)
        val radius = data.getString("radius", null)
        if (!locKey.isNullOrEmpty() && !radius.isNullOrEmpty()) {
            try {
                val endLocRes = context.resources.getIdentifier(locKey, "string", context.packageName)
                // Here the argument order is radius first, then station, the reverse of the
                // end-time message.
                msg = context.getString(endLocRes, radius, locBcStation)
            } catch (e: Exception) {
                Timber.e(
                    e, "Precipitation Distance - Extras = " +
                            data + ", Location = " + locBcStation
                )
            }
        }
        return msg
    }

    fun formatPrecipitationTime(context: Context, data: Bundle): String? {
        var notificationMessage: String? = null
        val locKey = data.get("locKey") as String?
        val locAlias = data.get("locAlias") as String?

        val startMin = data.get("startMin")
        // "startMin" may arrive as a String or an Int. Both "15" and 15 give minutes = 15.
        val minutes = if (startMin is String) {
            startMin.toString().toInt()
        } else {
            startMin as Int
        }
        if (!locKey.isNullOrEmpty() && !locAlias.isNullOrEmpty()) {
            try {
                val locRes = context.resources.getIdentifier(locKey, "string", context.packageName)
                // The alias fills the first placeholder and the minutes count fills the second.
                notificationMessage =
                    context.getString(locRes, locAlias, minutes)
            } catch (e: Exception) {
                Timber.e(e, "Precipitation Time - Extras = $data")
            }
        }
        return notificationMessage
    }
}
