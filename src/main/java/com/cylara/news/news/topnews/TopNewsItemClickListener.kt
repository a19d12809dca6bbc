/*
 * Handles feed taps on behalf of TopNewsFragment, using its injected analyticsManager and
 * customTabServiceController. A plain click only reacts to articles, recording an eyebrow click
 * and opening the eyebrow destination. A long click chooses by item type: articles and video
 * carousel calls to action open an article, section headers navigate by title and url, and
 * de-escalating headers follow a deep link or a custom tab. Other item types and every action
 * callback are ignored.
 */
package com.cylara.news.news.topnews

import android.net.Uri
import androidx.navigation.Navigation
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.ListItemModel
import timber.log.Timber

/**
 * Every handler calls requireActivity or requireContext on the fragment, so events must arrive
 * while it is attached.
 */
class TopNewsItemClickListener(private val fragment: TopNewsFragment) :
    NewsFeedAdapter.OnItemClickListener {

    override fun onItemClick(item: ListItemModel) {
        if (item is Article) {
            fragment.analyticsManager.trackEyebrowClick(
                ContentType.HOME,
                Template.TOP_NEWS,
                item.eyebrow,
                "top news"
            )
            AppDeepLinkHelper.navigateWithTitle(
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host),
                item.eyebrow,
                item.tagUri
            )
        }
    }

    override fun onItemLongClick(item: ListItemModel) {
        if (item is Article) {
            fragment.analyticsManager.trackArticleClick(
                ContentType.HOME,
                Template.TOP_NEWS,
                item.actionName,
                "top news",
                item.resolvedSyndicateId,
                item.title
            )
            // The article is handed whole to AppDeepLinkHelper, along with the fragment's custom
            // tab controller.
            AppDeepLinkHelper.openArticle(fragment.requireActivity(), fragment.customTabServiceController, item)
        } else if (item is SectionHeader) {
            fragment.analyticsManager.trackHeaderClick(
                ContentType.HOME,
                Template.TOP_NEWS,
                item.title,
                "top news"
            )
            AppDeepLinkHelper.navigateWithTitle(
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host),
                item.title,
                item.url
            )
        } else if (item is DeescalatingHeader) {
            // A non-empty uri takes precedence over url. If both are empty, the tap is only logged
            // and no analytics event is sent.
            if (item.uri.isNotEmpty()) {
                AppDeepLinkHelper.handleDeepLink(
                    fragment.requireContext(),
                    Uri.parse(item.uri),
                    TopNewsActionListener(fragment)
                )
            } else if (item.url.isNotEmpty()) {
                fragment.activity?.let {
                    fragment.customTabServiceController.openUrl(
                        context = it,
                        uri = Uri.parse(item.url)
                    )
                }
            } else {
                Timber.d("Both Uri and Url of continuing coverage header is not available")
            }
        } else if (item is VideoCarouselCta) {
            // The module name is reported as the header title, and the tap opens the carousel's
            // video article.
            fragment.analyticsManager.trackHeaderClick(
                ContentType.HOME,
                Template.TOP_NEWS,
                item.moduleName,
                "top news"
            )
            AppDeepLinkHelper.openArticle(
                fragment.requireActivity(),
                fragment.customTabServiceController,
                item.videoArticle
            )
        }
    }

    /**
     * Action events from the adapter are accepted and ignored.
     */
    override fun onItemAction(item: ListItemModel) {
    }
}
