// Stand-in for Google Mobile Ads (an ad service; see README "Stand-ins"): the listener of an ad
// request's events, each a no-op until a subclass overrides it.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
