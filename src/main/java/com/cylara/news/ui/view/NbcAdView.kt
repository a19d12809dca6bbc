package com.cylara.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.cylara.news.ads.AdListenerDelegate
import com.cylara.news.ui.model.Ads
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * The view a list or screen ad shows in, configured from the feed's [Ads] item.
 *
 * Stand-in for the Google Mobile Ads request behind it: no ad is loaded, and
 * every load reports no fill to the listeners, after which the view stays empty and hidden.
 */
class NbcAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface NBCAdListener {
        fun onAdLoaded(adView: NbcAdView)
        fun onAdFailed(adView: NbcAdView)
    }

    var adConfig: Ads? = null
        private set
    var isAdLoaded = false
    var nbcAdListener: NBCAdListener? = null
    private val adListenerDelegate = AdListenerDelegate(this)

    fun setAdConfig(ads: Ads?) {
        adConfig = ads
    }

    fun setAdListener(listener: NBCAdListener) {
        nbcAdListener = listener
    }

    fun addAdListener(listener: NBCAdListener) {
        adListenerDelegate.listeners.add(listener)
    }

    /** Requests the configured ad; the stand-in answers no fill, which the delegate hands on. */
    fun loadAd() {
        isAdLoaded = false
        visibility = GONE
        nbcAdListener?.onAdFailed(this)
        adListenerDelegate.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
    }
}
