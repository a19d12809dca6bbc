/*
 * Turns each page from the upstream videos feed into list rows by passing every feed item through
 * the view model's article mapper. A Header item is stored in the view model's videos header
 * first, so it and the items after it are mapped with the latest videos header rather than the
 * news one.
 */
package com.cylara.news.news.latest

import androidx.paging.PagingData
import androidx.paging.flatMap
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestVideosFlow(
    private val upstream: Flow<PagingData<NewsFeedItem>>,
    private val viewModel: LatestViewModel,
    private val query: String
) :
    Flow<PagingData<ListItemModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ListItemModel>>) {
        upstream.collect { pagingData ->
            collector.emit(
                pagingData.flatMap { feedItem ->
                    if (feedItem is Header) {
                        viewModel.latestVideosHeader = feedItem
                    }
                    viewModel.articleMapper.mapFeedItem(
                        feedItem,
                        "",
                        viewModel.videosLiveData.value?.first,
                        query,
                        viewModel.latestVideosHeader
                    )
                }
            )
        }
    }
}
