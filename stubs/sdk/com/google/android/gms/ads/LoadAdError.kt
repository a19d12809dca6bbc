// Stand-in for Google Mobile Ads (an ad service; see README "Stand-ins"): why an ad request failed.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}
