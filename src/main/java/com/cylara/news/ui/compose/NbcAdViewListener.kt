/*
 * Adapts the optional load and failure lambdas to the view's ad listener interface.
 */
package com.cylara.news.ui.compose

import com.cylara.news.ui.view.NbcAdView

class NbcAdViewListener(private val onLoaded: ((NbcAdView?) -> Unit)?,
                        private val onFailed: ((NbcAdView?) -> Unit)?): NbcAdView.NBCAdListener {
    override fun onAdLoaded(adView: NbcAdView) {
        // Asks for a new layout pass, since loaded ad content can change the view's size.
        adView.requestLayout()
        onLoaded?.invoke(adView)
    }

    override fun onAdFailed(adView: NbcAdView) {
        onFailed?.invoke(adView)
    }
}
