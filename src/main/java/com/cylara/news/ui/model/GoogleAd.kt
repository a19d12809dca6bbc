/*
 * Pairs ad settings with their ad view as a list item using the box-ad layout and view type.
 */
package com.cylara.news.ui.model

import com.cylara.news.R
import com.cylara.news.ui.view.NbcAdView

data class GoogleAd(val ads: Ads, val nbcAdView: NbcAdView) : ListItemModel {
    override val viewType: Int = 1
    override val layoutId: Int = R.layout.layout_box_ad
}
