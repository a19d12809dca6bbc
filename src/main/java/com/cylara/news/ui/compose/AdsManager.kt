package com.cylara.news.ui.compose

import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.view.NbcAdView

/** Sets up and requests the ads of the Compose ad slots. */
object AdsManager {
    fun configure(view: NbcAdView, ads: Ads) = view.setAdConfig(ads)

    fun fetchAd(view: NbcAdView) = view.loadAd()
}
