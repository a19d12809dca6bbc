/*
 * Builds localized device-report lines, with kind picking which value goes into which string
 * resource. Kinds 0 to 3 format a single stored or system value, and every other kind works out
 * the current connection type.
 */
package app.reporting

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.cylara.news.R
import com.cylara.news.core.utils.ReportingUtils
import com.urbanairship.UAirship

/**
 * Put in for any value that is null or empty; an empty Build.MODEL gives the model line with
 * "(Unknown)".
 */
private const val UNKNOWN_PLACEHOLDER = "(Unknown)"

class DeviceInfoSupplier(
    val utils: ReportingUtils,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> return with(utils) {
            context.getString(
                R.string.device_info,
                Build.VERSION.RELEASE.orEmpty().ifEmpty { UNKNOWN_PLACEHOLDER }
            )
        }
            1 -> return with(utils) {
            context.getString(
                R.string.device_model,
                Build.MODEL.orEmpty().ifEmpty { UNKNOWN_PLACEHOLDER }
            )
        }
            2 -> return with(utils) {
            // The value comes from the chain on UAirship.i(); null or empty becomes the
            // placeholder.
            context.getString(
                R.string.device_channel_id,
                UAirship.i().i.h.c().orEmpty().ifEmpty { UNKNOWN_PLACEHOLDER }
            )
        }
            3 -> return with(utils) {
            context.getString(
                R.string.splunk_rum_last_updated_info,
                preferenceStorage.reportDetail().orEmpty().ifEmpty { UNKNOWN_PLACEHOLDER })
        }
            else -> return with(utils) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Unlike the other kinds this default has no parentheses, and it stays when there is
            // no network or it is not connected.
            var networkType = "Unknown"
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                when (activeNetworkInfo.type) {
                    // Mobile connection: classify by telephony network subtype
                    0 -> networkType = when (activeNetworkInfo.subtype) {
                        1, 2, 4, 7, 11, 16 -> "2G"
                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"
                        13, 18 -> "4G"
                        // Subtype 20 gives "5G"; a subtype not listed, such as 19, keeps
                        // "Unknown".
                        20 -> "5G"
                        else -> networkType
                    }
                    // Connection types other than mobile and Wi-Fi leave "Unknown".
                    1 -> networkType = "WIFI"
                }
            }
            context.getString(R.string.device_connection, networkType)
        }
        }
    }
}
