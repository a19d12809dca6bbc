package com.cylara.news.news.latest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Pagination
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class LatestViewModel
@Inject
constructor(
    val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    val articleMapper: IArticleMapper,
) : ViewModel() {
    // Both fetch times start at zero until a load records a time.
    var newsFetchTime: Long = 0
    var videosFetchTime: Long = 0
    var newsLoaded = false
    var videosLoaded = false
    var newsSwipeRefresh = false
    var videosSwipeRefresh = false
    // The first element of each pair is the Meta passed to the mapper for every feed item; the
    // second is the feed's pagination. The paging source posts both from the first page.
    val newsLiveData: MutableLiveData<Pair<Meta?, Pagination?>> = MutableLiveData()
    val videosLiveData: MutableLiveData<Pair<Meta?, Pagination?>> = MutableLiveData()
    // These are set by the news and videos flows while mapping pages and keep the last Header
    // seen.
    var latestNewsHeader: Header? = null
    var latestVideosHeader: Header? = null

    /** The latest-news feed at [url], page after page, as list rows. */
    fun getLatestNews(url: String): Flow<PagingData<ListItemModel>> =
        LatestNewsFlow(newsRepository.createNewsPager(url, newsLiveData).flow.cachedIn(viewModelScope), this, "")

    /** The latest-videos feed at [url], page after page, as list rows. */
    fun getLatestVideos(url: String): Flow<PagingData<ListItemModel>> =
        LatestVideosFlow(newsRepository.createNewsPager(url, videosLiveData).flow.cachedIn(viewModelScope), this, "")
}
