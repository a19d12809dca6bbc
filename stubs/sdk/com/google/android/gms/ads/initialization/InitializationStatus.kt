// Stand-in for Google Mobile Ads (see MobileAds.kt): the start result, one status per adapter.
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, String>) {
    override fun toString() = "InitializationStatus(adapters=$adapterStatusMap)"
}
