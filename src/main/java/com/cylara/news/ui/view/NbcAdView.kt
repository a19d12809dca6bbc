package com.cylara.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.cylara.news.ui.model.Ads

/**
 * The view a list or screen ad shows in, configured from the feed's [Ads] item.
 *
 * Stand-in for the Google Mobile Ads request behind it (GUIDE decision 9): no ad is loaded, and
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
    private val adListeners = ArrayList<NBCAdListener>()

    fun setAdConfig(ads: Ads?) {
        adConfig = ads
    }

    fun setAdListener(listener: NBCAdListener) {
        nbcAdListener = listener
    }

    fun addAdListener(listener: NBCAdListener) {
        adListeners.add(listener)
    }

    /** Requests the configured ad; the stand-in answers no fill. */
    fun loadAd() {
        isAdLoaded = false
        visibility = GONE
        (listOfNotNull(nbcAdListener) + adListeners).forEach { it.onAdFailed(this) }
    }
}
