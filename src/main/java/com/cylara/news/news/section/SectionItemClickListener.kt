/*
 * Turns clicks on feed items in a SectionFragment into navigation and analytics, reaching the
 * fragment's nav controller, analytics manager, custom tab controller and view model meta. A plain
 * click on an article follows its eyebrow tag link. A long click opens an article, follows a
 * section header's deep link or opens a video carousel's article. Every tracked event carries the
 * page id from the current meta, and item types not matched are ignored.
 */
package com.cylara.news.news.section

import androidx.navigation.fragment.findNavController
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.ListItemModel

class SectionItemClickListener(private val fragment: SectionFragment) :
    NewsFeedAdapter.OnItemClickListener {

    override fun onItemClick(item: ListItemModel) {
        when (item) {
            is Article -> {
                // Goes to the eyebrow's tag page, not the article; navigation runs before tracking
                // here, while long clicks track first.
                AppDeepLinkHelper.navigateWithTitle(
                    fragment.findNavController(),
                    item.eyebrow,
                    item.tagUri
                )

                fragment.analyticsManager.trackEyebrowClick(
                    ContentType.SECTION,
                    Template.SECTION_LANDING,
                    item.eyebrow,
                    getPageId()
                )
            }
        }
    }

    /**
     * Gives an empty id while meta or its id has not loaded, so events sent early still go out.
     */
    fun getPageId(): String =
        fragment.viewModel.metaLiveData.value?.first?.id ?: ""

    override fun onItemAction(item: ListItemModel) {

    }

    override fun onItemLongClick(item: ListItemModel) {
        when (item) {
            is Article -> {
                fragment.analyticsManager.trackArticleClick(
                    ContentType.SECTION,
                    Template.SECTION_LANDING,
                    item.actionName,
                    getPageId(),
                    item.resolvedSyndicateId,
                    item.title
                )

                // The article is opened through the custom tab controller after the click is
                // tracked with its syndicate id and title.
                AppDeepLinkHelper.openArticle(
                    fragment.requireActivity(),
                    fragment.customTabServiceController,
                    item
                )
            }

            is SectionHeader -> {
                fragment.analyticsManager.trackModuleClick(
                    ContentType.SECTION,
                    Template.SECTION_LANDING,
                    item.title,
                    getPageId()
                )

                AppDeepLinkHelper.navigateWithTitle(fragment.findNavController(), item.title, item.deepLink)
            }

            is VideoCarouselCta -> {
                fragment.analyticsManager.trackModuleClick(
                    ContentType.SECTION,
                    Template.SECTION_LANDING,
                    item.moduleName,
                    getPageId()
                )

                // The carousel opens the article held in videoArticle, tracked under the module
                // name.
                AppDeepLinkHelper.openArticle(
                    fragment.requireActivity(),
                    fragment.customTabServiceController,
                    item.videoArticle
                )
            }
        }
    }
}
