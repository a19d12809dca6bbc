/*
 * Replaces each Ads entry in a mutable list, in place, with a GoogleAd that pairs the entry with a
 * new NbcAdView configured from it, so other items keep their positions.
 */
package com.cylara.news.ads

import android.content.Context

import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView

object GoogleAdUtils {

    fun addAdsToList(context: Context, translatedList: MutableList<ListItemModel>) {
        translatedList.forEachIndexed { position, listItemModel ->
            if (listItemModel is Ads) {
                translatedList[position] = createGoogleAd(
                    context,
                    listItemModel
                )
            }
        }
    }

    fun createGoogleAd(context: Context, ads: Ads): GoogleAd {
        // Every call builds a new view, so each Ads entry gets its own view.
        val nbcAdView = NbcAdView(context)
        nbcAdView.setAdConfig(ads)
        return GoogleAd(ads, nbcAdView)
    }
}
