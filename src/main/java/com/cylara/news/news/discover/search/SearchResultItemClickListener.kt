/*
 * Handles taps on search results, acting only on Article items. A click opens the home screen with
 * the article's tagUri as the intent data and its eyebrow as the title, then records a module
 * click. A long click records an article click and opens the article through AppDeepLinkHelper
 * with the fragment's custom-tab controller. Both need the fragment to be attached, because
 * requireContext and requireActivity throw otherwise.
 */
package com.cylara.news.news.discover.search

import android.net.Uri
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.IntentUtils

class SearchResultItemClickListener(private val fragment: SearchNewsFragment) :
    NewsFeedAdapter.OnItemClickListener {
    override fun onItemClick(item: ListItemModel) {
        if (item is Article) {
            fragment.binding.searchBarBinding.searchInput.clearFocus()

            val intent =
                IntentUtils.createHomeIntent(fragment.requireContext()).also {
                    it.data = Uri.parse(item.tagUri)
                    // The eyebrow is also used as the analytics label below, so the screen title
                    // and the tracked label always match.
                    it.putExtra("title", item.eyebrow)
                }
            fragment.requireContext().startActivity(intent)
            fragment.analyticsManager.trackModuleClick(
                contentType = ContentType.SEARCH_PAGE,
                template = Template.SEARCH_LANDING,
                label = item.eyebrow,
                module = "search"
            )
        }
    }

    override fun onItemLongClick(item: ListItemModel) {
        // Unlike onItemClick, this clears focus for every item type, before the Article check.
        fragment.binding.searchBarBinding.searchInput.clearFocus()
        if (item is Article) {
            // The click is tracked before the article is opened, so it is recorded even if opening
            // the article fails.
            fragment.analyticsManager.trackArticleClick(
                contentType = ContentType.SEARCH_PAGE,
                template = Template.SEARCH_LANDING,
                actionName = item.actionName,
                module = "search",
                syndicateId = item.resolvedSyndicateId,
                title = item.title
            )
            AppDeepLinkHelper.openArticle(
                fragment.requireActivity(),
                fragment.customTabServiceController,
                item
            )
        }
    }

    override fun onItemAction(item: ListItemModel) {
        // nothing to do here
    }
}
