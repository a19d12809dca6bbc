// Stand-in for the Criteo publisher SDK (an ad service; see README "Stand-ins"): it loads no ad and
// only keeps the US-privacy opt-out the app hands it.
package com.criteo.publisher

class Criteo private constructor() {

    /** The user's CCPA "do not sell" choice, as last set by the app. */
    private var usPrivacyOptOut = false

    fun setUsPrivacyOptOut(optOut: Boolean) {
        usPrivacyOptOut = optOut
    }

    fun isUsPrivacyOptOut(): Boolean = usPrivacyOptOut

    companion object {
        private val instance = Criteo()

        @JvmStatic
        fun getInstance(): Criteo = instance
    }
}
