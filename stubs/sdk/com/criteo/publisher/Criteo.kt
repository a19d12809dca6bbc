// Stand-in for the Criteo publisher SDK (an ad service; see README "Stand-ins"): it loads no ad and
// only keeps the ad units declared at start and the US-privacy opt-out the app hands it.
package com.criteo.publisher

import android.app.Application
import com.criteo.publisher.model.BannerAdUnit

class Criteo private constructor() {

    /** The user's CCPA "do not sell" choice, as last set by the app. */
    private var usPrivacyOptOut = false

    fun setUsPrivacyOptOut(optOut: Boolean) {
        usPrivacyOptOut = optOut
    }

    fun isUsPrivacyOptOut(): Boolean = usPrivacyOptOut

    /** The placements declared by the last init. */
    var adUnits: List<BannerAdUnit> = emptyList()
        private set

    class Builder(private val application: Application, private val publisherId: String) {
        private var units: List<BannerAdUnit> = emptyList()

        fun debugLogsEnabled(enabled: Boolean) = this

        fun adUnits(adUnits: List<BannerAdUnit>) = apply { units = adUnits }

        @Throws(CriteoInitException::class)
        fun init(): Criteo {
            if (publisherId.isBlank()) throw CriteoInitException("Criteo publisher id is empty")
            instance.adUnits = units
            return instance
        }
    }

    companion object {
        private val instance = Criteo()

        @JvmStatic
        fun getInstance(): Criteo = instance
    }
}
