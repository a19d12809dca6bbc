/*
 * Renders each filtered inbox list. It stops the refresh spinner and keeps one ad view while the
 * list holds an Ads item. It then submits the list to the adapter, shows either the list or the
 * empty-state group, and logs an analytics event. It uses the fragment's binding, so it must run
 * only while the fragment's view exists.
 */
package com.cylara.news.news.alertinbox

import androidx.core.view.isVisible
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView

class AlertInboxListObserver(
    private val fragment: AlertInboxFragment
) : (List<ListItemModel>) -> Unit {
    override fun invoke(filteredItems: List<ListItemModel>) {
        fragment.binding!!.refreshLayout.isRefreshing = false
        val ad = filteredItems.filterIsInstance<Ads>().firstOrNull()
        if (ad != null) {
            // The ad view is built and loaded only once; later lists that still hold an ad reuse
            // it even if their Ads config differs.
            if (fragment.adView == null) {
                val nbcAdView = NbcAdView(fragment.requireContext())
                nbcAdView.setAdConfig(ad)
                nbcAdView.loadAd()
                fragment.adView = nbcAdView
                fragment.adapter.adView = fragment.adView
            }
        } else {
            fragment.adView = null
            fragment.adapter.adView = null
        }
        fragment.adapter.submitList(filteredItems)
        fragment.binding!!.inboxList.isVisible = filteredItems.isNotEmpty()
        fragment.binding!!.alertGroup.isVisible = filteredItems.isEmpty()
        Firebase.analytics.logEvent("alertInboxOpened") {
            param("nbcu_screen_class", AlertInboxFragment::class.java.name)
        }
    }
}
