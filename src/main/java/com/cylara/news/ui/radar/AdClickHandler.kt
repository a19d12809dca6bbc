package com.cylara.news.ui.radar

import com.cylara.news.ui.view.NbcAdView
import com.cylara.news.ui.viewmodel.RadarAdViewModel

// Ad view callback; kind selects which view model update runs.
class AdClickHandler(
    @JvmField val viewModel: RadarAdViewModel,
    @JvmField val kind: Int
) : (NbcAdView?) -> Unit {

    /**
     * Kind 0 forwards the ad event to the view model; any other kind sets adFlag to true.
     */
    override fun invoke(view: NbcAdView?) {
        when (kind) {
            0 -> RadarAdViewModel.onAdEvent(viewModel)
            else -> viewModel.adFlag.value = true
        }
    }
}
