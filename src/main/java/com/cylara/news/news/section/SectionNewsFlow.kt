package com.cylara.news.news.section

import androidx.paging.PagingData
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class to convert the upstream flow to include paging data in desired list model type
 */
class SectionNewsFlow(private val upstream: Flow<PagingData<NewsFeedItem>>, private val viewModel: SectionViewModel, private val section: String) : Flow<PagingData<ListItemModel>> {
    /**
     * Each collection starts a fresh upstream collection wrapped in a new collector, so mapping
     * side effects repeat per collector.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<ListItemModel>>) {
        upstream.collect(SectionNewsCollector(collector, viewModel, section))
    }
}
