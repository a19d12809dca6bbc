// Stand-in for Adobe Mobile's core (not served by any registry): the two analytics calls the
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

    @JvmStatic
    fun trackAction(action: String, contextData: Map<String, String>?) {
        hits += Hit(true, action, contextData.orEmpty())
    }
}
