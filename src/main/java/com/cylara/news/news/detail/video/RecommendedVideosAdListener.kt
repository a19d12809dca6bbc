/*
 * Shows an ad view with 16 dp of padding above and below once its ad loads. When loading fails,
 * the view is hidden with its padding cleared, so a failed slot takes no space in the list.
 */
package com.cylara.news.news.detail.video

import android.view.View
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.ui.view.NbcAdView
import timber.log.Timber

class RecommendedVideosAdListener : NbcAdView.NBCAdListener {
    override fun onAdLoaded(adView: NbcAdView) {
        Timber.d("onAdLoaded")
        adView.setPadding(0, 16.dpToPx(), 0, 16.dpToPx())
        adView.visibility = View.VISIBLE
    }

    override fun onAdFailed(adView: NbcAdView) {
        Timber.d("onAdFailed")
        adView.setPadding(0, 0, 0, 0)
        adView.visibility = View.GONE
    }
}
