/*
 * Wraps the advertising ID and limit-ad-tracking flag from the Play services client, replacing
 * users who limit tracking with one shared opt-out instance.
 */
package com.cylara.news.videoplayer.ads

import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdInfo(val limitAdTracking: Boolean, val id: String) {
    /**
     * Callers get an empty string for the opt-out instance.
     */
    fun getAdvertisingId() = id.takeIf { it != DEFAULT_ADVERTISING_ID } ?: ""

    companion object {
        const val DEFAULT_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"

        @JvmField
        val optOutInfo = AdvertisingIdInfo(true, DEFAULT_ADVERTISING_ID)

        fun fromClientInfo(info: AdvertisingIdClient.Info): AdvertisingIdInfo {
            return when {
                // A tracking-limited user's real ID is never kept, and a null client ID becomes an
                // empty string.
                info.isLimitAdTrackingEnabled -> optOutInfo
                else -> AdvertisingIdInfo(false, info.id ?: "")
            }
        }
    }
}
