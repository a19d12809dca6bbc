package com.cylara.news.news.discover.search

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.flatMap
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.config.Hamburger
import com.cylara.news.news.ui.model.SearchResultsHeader
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.NavigationMenu
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * SearchViewModel
 *
 * This viewModel manages search news interactions
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    private val articleMapper: IArticleMapper,
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _query = MutableLiveData<String>()
    /**
     * Exposed as the mutable type, so outside classes can post to it directly as well as through
     * setQuery.
     */
    val query = _query

    private val _metaPair = MutableLiveData<List<RecentSearch>>()
    /** The stored recent searches, newest first, as the search screen last read them. */
    val metaPair: LiveData<List<RecentSearch>> = _metaPair
    val mutableMetaPair = _metaPair

    private val _metaPagination = MutableLiveData<Pair<Meta?, Pagination?>>()
    val metaPagination = _metaPagination

    /**
     * Plain field, not LiveData, so changes to it notify no observer.
     */
    var isSearchActive = false

    /**
     * Set loading state
     *
     *@param isLoading is true for when is loading and false for when its not loading
     */
    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * set query or search term
     *
     * @param string is for the query or search term
     */
    fun setQuery(string: String) {
        _query.value = string
    }

    companion object {
        /**
         * Map a hamburger object to a navigation menu object
         *
         * @param hamburger object that contains the data
         *
         * @return a Navigation Menu item
         */
        fun mapHamburgerToNavigationMenu(hamburger: Hamburger, isChild: Boolean): NavigationMenu {
            val title = hamburger.title
            val description = hamburger.description
            val url = hamburger.url
            // Nested entries are mapped with isChild false, so only top-level items start
            // expanded; a null children list stays null rather than becoming empty.
            val children = hamburger.children?.map { mapHamburgerToNavigationMenu(it, false) }?.toCollection(ArrayList())
            val navigationMenu = NavigationMenu()
            navigationMenu.title = title
            navigationMenu.description = description
            navigationMenu.url = url
            navigationMenu.children = children
            navigationMenu.expanded = isChild
            // Every mapped item starts disabled whatever its depth.
            navigationMenu.enabled = false
            return navigationMenu
        }

        /**
         * Map a hamburger list into a navigation menu list
         *
         * @param hamburgers list with hamburgers objects
         *
         * @return an arraylist of navigation menu items
         */
        fun mapHamburgerList(hamburgers: ArrayList<Hamburger>): ArrayList<NavigationMenu> {
            // Top-level items are passed isChild true, which sets expanded on them.
            return hamburgers.map { mapHamburgerToNavigationMenu(it, true) }.toCollection(ArrayList())
        }
    }

    /**
     * The stories that match [query], page after page, from the config's search endpoint; the
     * first page's meta and pagination go to metaPagination.
     */
    fun getSearchNews(query: String): Flow<PagingData<ListItemModel>> {
        val url = configUtils.getConfig().configurations?.endpoints?.searchUrl.orEmpty().format(Uri.encode(query))
        return newsRepository.createNewsPager(url, _metaPagination).flow.getSearchNews(query)
    }

    /**
     * Map search results into list items
     *
     * @param query the search query
     *
     * @return a new flow of ListItemModel items
     */
    private fun Flow<PagingData<NewsFeedItem>>.getSearchNews(query: String): Flow<PagingData<ListItemModel>> {
        // the results header is inserted only once for this search
        var headerAdded = false
        // headerAdded is captured once per call of getSearchNews, so a fresh header appears only
        // when a new flow is built for a new query.
        return map { newsFeedItemPagingData ->
            newsFeedItemPagingData.flatMap { newsFeedItem ->
                val (meta, _) = _metaPagination.value ?: Pair(null, null)
                // Meta is read at mapping time; if no meta has been posted yet the mapper receives
                // null.
                val searchResultItems = articleMapper.toListItems(newsFeedItem, meta, query)
                val pagination = _metaPagination.value
                val count = pagination?.second?.totalCount
                // The header waits until a total count is known, so pages mapped before pagination
                // data arrives get no header, and the first page mapped after it does, at index 0.
                if (!headerAdded && count != null) {
                    searchResultItems.add(0, SearchResultsHeader(count))
                    headerAdded = true
                }
                searchResultItems
            }
        }
    }
}
