/*
 * Handles taps on latest-feed items for LatestNewsFragment: only Article items react, and each
 * logs an analytics event through the fragment's manager before navigating. A click opens the
 * article's tag page by deep link in the nav host, titled with its eyebrow; a long click opens the
 * article itself, passing the fragment's custom tab controller.
 */
package com.cylara.news.news.latest

import androidx.navigation.Navigation
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel

class LatestNewsItemClickListener(private val fragment: LatestNewsFragment) : NewsFeedAdapter.OnItemClickListener {
    override fun onItemClick(item: ListItemModel) {
        if (item is Article) {
            fragment.analyticsManager.trackItemClick(ContentType.HOME, Template.LATEST, item.eyebrow, "latest news")

            AppDeepLinkHelper.navigateWithTitle(
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host),
                item.eyebrow,
                item.tagUri
            )
        }
    }

    override fun onItemLongClick(item: ListItemModel) {
        if (item is Article) {
            // Content type and label follow the tab, as in the fragment's scroll tracking.
            fragment.analyticsManager.trackArticleClick(
                if (fragment.isNewsTab()) ContentType.HOME else ContentType.VIDEO,
                Template.LATEST,
                item.actionName,
                if (fragment.isNewsTab()) "latest news" else "latest videos",
                item.resolvedSyndicateId,
                item.title,
            )
            AppDeepLinkHelper.openArticle(fragment.requireActivity(), fragment.customTabServiceController, item)
        }
    }

    /**
     * Item actions are ignored.
     */
    override fun onItemAction(item: ListItemModel) {
    }
}
