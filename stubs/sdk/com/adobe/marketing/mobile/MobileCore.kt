// Stand-in for Adobe Mobile's core (not served by any registry): the analytics calls the
// app's AdobeAnalyticsManager makes. It sends nothing; each call is recorded in `hits`.
package com.adobe.marketing.mobile

object MobileCore {
    /** One tracked state or action, as given. */
    class Hit(val isAction: Boolean, val name: String, val contextData: Map<String, String>)

    @JvmStatic
    val hits: MutableList<Hit> = mutableListOf()

    @JvmStatic
    fun trackState(state: String, contextData: Map<String, String>?) {
        hits += Hit(false, state, contextData.orEmpty())
    }

    /** Lifecycle starts (app launches and returns to the foreground), counted. */
    @JvmStatic
    var lifecycleStarts = 0

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        lifecycleStarts++
    }

    @JvmStatic
    fun trackAction(action: String, contextData: Map<String, String>?) {
        hits += Hit(true, action, contextData.orEmpty())
    }
}
