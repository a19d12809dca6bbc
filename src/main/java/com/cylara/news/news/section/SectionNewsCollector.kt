/*
 * Maps each page of raw feed items into list rows with the view model's article mapper and passes
 * the mapped page to the downstream collector. Outside navigation-tab mode it also copies the
 * mapped section headers whose URL has a scheme into the view model's sectionItems list.
 */
package com.cylara.news.news.section

import android.net.Uri
import androidx.paging.PagingData
import androidx.paging.flatMap
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.FlowCollector

class SectionNewsCollector (private val collector: FlowCollector<PagingData<ListItemModel>>, private val viewModel: SectionViewModel, private val section: String) : FlowCollector<PagingData<NewsFeedItem>> {
    override suspend fun emit(value: PagingData<NewsFeedItem>) {
        value.flatMap { item ->
            val results = viewModel.articleMapper.mapItems(item, viewModel.metaLiveData.value?.first, section)
            if (!viewModel.usesNavigationTabs) {
                // Headers with an empty URL or one without a scheme, such as a relative path, are
                // left out.
                val sectionHeaders = results.filterIsInstance<SectionHeader>()
                    .filter { sectionHeader ->
                        sectionHeader.url.isNotEmpty() && Uri.parse(sectionHeader.url).scheme.isNullOrEmpty().not() }
                // This runs for each mapped item, appending to the list in place and posting it
                // again; sectionItems.value must not be null here.
                viewModel.sectionItems.postValue(viewModel.sectionItems.value!!.also {
                    it.addAll(sectionHeaders)
                })
            }
            results
        }.run {
            collector.emit(this)
        }
    }
}
