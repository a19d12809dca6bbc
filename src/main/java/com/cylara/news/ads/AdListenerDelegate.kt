package com.cylara.news.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.cylara.news.ui.view.NbcAdView

import timber.log.Timber

/**
 * [AdListenerDelegate] class extends Google's
 * [AdListener] class so clients can be notified of
 * events that occur on the [NbcAdView].
 */
class AdListenerDelegate(private val adView: NbcAdView) : AdListener() {

    /**
     * List of client [NbcAdView.NBCAdListener]
     */
    val listeners = ArrayList<NbcAdView.NBCAdListener>()

    /**
     * Called when an ad is clicked.
     */
    override fun onAdClicked() {
        Timber.i("Ad Clicked")
    }

    /**
     * Called when an ad is closed.
     */
    override fun onAdClosed() {
        Timber.i("Ad Closed")
    }

    /**
     * Called when an ad request failed.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The reason text only goes to the log. Listeners receive just the view, never the error
        // code.
        val reason = when (loadAdError.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Something happened internally; for instance, an invalid response was received from the ad server."
            AdRequest.ERROR_CODE_INVALID_REQUEST -> "The ad request was invalid; for instance, the ad unit ID was incorrect."
            AdRequest.ERROR_CODE_NETWORK_ERROR -> "The ad request was unsuccessful due to network connectivity."
            AdRequest.ERROR_CODE_NO_FILL -> "The ad request was successful, but no ad was returned due to lack of ad inventory."
            9 -> {
                "The mediation adapter did not fill the ad request"
            }
            AdRequest.ERROR_CODE_APP_ID_MISSING -> "The ad request was not made due to a missing app ID."
            else -> "ERROR_CODE_UNKNOWN (${loadAdError.code}) - Unknown error."
        }
        Timber.d("Ad Failed to Load : %s, %s", loadAdError.toString(), reason)
        // Only failure and load reach the listeners, so both outcomes notify. The downloader
        // relies on one of the two to start the next ad. Clicks, opens, closes and impressions are
        // only logged.
        listeners.forEach { it.onAdFailed(adView) }
    }

    /**
     *  Called when an impression is recorded for an ad.
     */
    override fun onAdImpression() {
        Timber.i("Ad Impression")
    }

    /**
     * Called when an ad finishes loading.
     */
    override fun onAdLoaded() {
        Timber.i("Ad Loaded")
        // Listeners are never removed, so every listener added to this view is notified on each
        // later load.
        listeners.forEach { it.onAdLoaded(adView) }
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    override fun onAdOpened() {
        Timber.i("Ad Opened")
    }
}
