package com.cylara.news.news.latest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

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
    // The first element of each pair is the Meta passed to the mapper for every feed item; the
    // second is untyped.
    val newsLiveData: MutableLiveData<Pair<Meta?, *>> = MutableLiveData()
    val videosLiveData: MutableLiveData<Pair<Meta?, *>> = MutableLiveData()
    // These are set by the news and videos flows while mapping pages and keep the last Header
    // seen.
    var latestNewsHeader: Header? = null
    var latestVideosHeader: Header? = null
}
