package com.cylara.news.news.detail.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    private val urlHelper: UrlHelper,
    val preferenceStorage: PreferenceStorage,
    private val newsRepository: NewsRepository,
    private val configUtils: ConfigUtils,
    private val articleMapper: IArticleMapper
) : ViewModel() {

    private val _result = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult> get() = _result

    var contentLoaded = false

    fun downloadContent(articleID: String) {
        viewModelScope.launch {
            // Loading is set before the config lookup and download, so observers see it even while
            // those calls suspend.
            _result.value = ApiResult.Loading
            // A missing config or endpoint gives an empty base URL rather than skipping the
            // request.
            val baseUrl = configUtils.getConfig().configurations?.endpoints?.baseUrl ?: ""
            val value = newsRepository.downloadContent(baseUrl, articleID, "lead")
            // Each call starts its own coroutine, and the repository result, success or error,
            // replaces Loading.
            _result.value = value
        }
    }
}
