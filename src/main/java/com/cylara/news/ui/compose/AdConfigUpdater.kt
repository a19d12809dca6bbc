package com.cylara.news.ui.compose

import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.view.NbcAdView

/**
 * An update lambda for [NbcAdView]: when [reloadAd] is set, applies [ads] as the ad config
 * and loads the ad again.
 *
 */
class AdConfigUpdater(
    private val reloadAd: Boolean,
    private val ads: Ads?,
) :
    (NbcAdView) -> Unit {
    override fun invoke(nbcAdView: NbcAdView) {
        // With reloadAd false the view is left untouched on every update.
        if (reloadAd) {
            nbcAdView.setAdConfig(ads)
            // The loaded flag is cleared before loadAd so the new config is not treated as already
            // loaded.
            nbcAdView.isAdLoaded = false
            nbcAdView.loadAd()
        }
    }
}
