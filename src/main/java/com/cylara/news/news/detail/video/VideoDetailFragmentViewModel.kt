/*
 * Supplies the video page's data: it turns a loaded news feed into one flat list of list items and
 * holds the mutable item list that the fragment reorders. It overrides the two feed hooks of
 * ArticleDetailViewModel.
 */
package com.cylara.news.news.detail.video

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoDetailFragmentViewModel @Inject constructor(
    newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    branchDelegate: DeeplinkAssist,
    articleMapper: IArticleMapper
) : ArticleDetailViewModel(newsRepository, configUtils, branchDelegate, articleMapper) {

    /**
     * Set by the fragment's result observer and reordered in place by selectArticle; it stays
     * empty until the first result arrives.
     */
    var items: ArrayList<ListItemModel> = ArrayList()

    override fun onFeedLoaded(newsFeed: NewsFeed?) {
        newsFeed?.data?.meta?.apply {
            // Nothing is written when the feed data or meta is null, and a null feedId is stored
            // as an empty string.
            feedId = newsFeed.feedId ?: ""
        }
    }

    /** The video page's list: the video itself first, then the recommended ones. */
    override fun toResult(newsFeed: NewsFeed): Any? =
        newsFeed.data?.items.orEmpty().flatMapTo(ArrayList<ListItemModel>()) {
            // Each feed item can map to several list items, all given the feed's meta, and they
            // are appended in feed order.
            articleMapper.toListItems(it, newsFeed.data?.meta, "")
        }
}
