/*
 * Loads the video list for one top-navigation item and exposes it to the UI as LiveData.
 * getTopVideos fetches on the IO dispatcher, posts Loading first, then posts either the mapped
 * articles or the repository's error. The response's paging metadata is kept in meta alongside the
 * list.
 */
package com.cylara.news.news.videohub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class VideoHubViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    private val articleMapper: IArticleMapper
) : ViewModel() {
    /**
     * Each getTopVideos call emits Loading, then exactly one outcome; a Success wraps the mapper's
     * output rather than the raw response.
     */
    val topVideos: MutableLiveData<ApiResult<Any?>?> =
        MutableLiveData<ApiResult<Any?>?>()
    var meta: Meta? = null

    fun getTopVideos(articleListItem: TopNavItem?) {
        // Values are posted, not set, because this block runs on an IO thread, where
        // LiveData.setValue would throw.
        viewModelScope.launch(Dispatchers.IO) {
            topVideos.postValue(ApiResult.Loading)

            // A null item sends an empty URL to the repository.
            val url = articleListItem?.url ?: ""

            val result = newsRepository.getTopVideo(url)

            if (result is ApiResult.Success) {

                val apiResponse = result.data

                val data: Data? = apiResponse.data
                // Meta changes only on success, so a failed reload keeps the previous value; a
                // response without data sets it to null.
                meta = data?.meta
                val title = articleListItem?.title
                val baseUrl = articleListItem?.url ?: ""
                val newResult = articleMapper.mapToArticles(data, title, baseUrl)

                topVideos.postValue(ApiResult.Success(newResult))
            } else {
                topVideos.postValue(result as ApiResult.Error)
            }
        }
    }

    /**
     * These two fields are not read or changed in this class; callers keep them up to date.
     */
    var lastLoadTime: Long = 0
    var hasLoaded = false
    val googleAdDownloader: GoogleAdDownloader = GoogleAdDownloader()

}
