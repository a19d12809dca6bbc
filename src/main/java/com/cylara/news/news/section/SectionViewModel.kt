package com.cylara.news.news.section

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.TeamNavigation
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SectionViewModel @Inject constructor(
    val repository: NewsRepository,
    val articleMapper: IArticleMapper
): ViewModel() {
    /**
     * Starts as an empty list rather than null, because the collector and the navigation callback
     * append with a non-null assertion on its value.
     */
    val sectionItems = MutableLiveData<ArrayList<ListItemModel>>(arrayListOf())
    val metaLiveData = MutableLiveData<Pair<Meta?, Pagination?>>()
    val tabNavigationLiveData = MutableLiveData<ArrayList<TeamNavigation>>()
    /**
     * Guards the section view tracking so it fires only on the first meta delivery for this
     * ViewModel.
     */
    var metaLoaded = false
    var usesNavigationTabs = false
    /**
     * Must be assigned before first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configUtils: ConfigUtils

    /** The team of the config whose id is [id], when the section is a team page. */
    fun loadTeam(id: String?): Team? = configUtils.getConfig().configurations?.teams?.firstOrNull { it.id == id }

    /** The section feed at [url], page after page, as list rows; its meta goes to metaLiveData. */
    fun getSectionNews(url: String, section: String = ""): Flow<PagingData<ListItemModel>> =
        SectionNewsFlow(repository.createNewsPager(url, metaLiveData).flow, this, section)
}
