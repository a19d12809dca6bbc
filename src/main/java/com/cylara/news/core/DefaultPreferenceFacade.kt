/*
 * Exposes two consent strings stored under fixed IAB GPP keys as nullable properties. Each
 * property is read from and written to the same shared preferences through its own
 * StringPreference delegate.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import com.cylara.news.PreferenceFacade
import kotlin.Lazy

/** Default implementation of [PreferenceFacade] backed by a single set of SharedPreferences. */
class DefaultPreferenceFacade(
    lazySharedPrefs: Lazy<SharedPreferences>
) : PreferenceFacade {
    private val gppStringPreference: StringPreference = StringPreference(lazySharedPrefs,
        key = "IABGPP_HDR_GppString",
        defaultValue = null
    )
    override var onetrustGPPString: String? by gppStringPreference
    private val gppSidPreference: StringPreference = StringPreference(lazySharedPrefs,
        key = "IABGPP_GppSID",
        defaultValue = null
    )
    override var onetrustGPP_SID: String? by gppSidPreference
}
