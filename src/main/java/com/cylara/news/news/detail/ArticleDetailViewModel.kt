package com.cylara.news.news.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.news.detail.article.ArticleRawPage
import com.cylara.news.news.detail.article.Resource
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads content by id for the detail screens: the article a deep link names (the pager), the body
 * of an article page, a gallery, and (through [onFeedLoaded] and [toResult]) a video page's list.
 */
@HiltViewModel
open class ArticleDetailViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    private val configUtils: ConfigUtils,
    private val branchDelegate: DeeplinkAssist,
    val articleMapper: IArticleMapper
) : ViewModel() {

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    sealed class Event {
        class ContentDownloaded(val article: Article) : Event()
    }

    private val _result = MutableLiveData<ApiResult<NewsFeed>>()
    val result: LiveData<ApiResult<NewsFeed>> get() = _result

    private val _resultLiveData = MutableLiveData<Any>()

    /**
     * An [Event] here; a video page's view model gives its list of items instead ([toResult]). Typed
     * so that each screen observes it with its own result type.
     */
    @Suppress("UNCHECKED_CAST")
    val resultLiveData: LiveData<Nothing> get() = _resultLiveData as LiveData<Nothing>

    private val _pageContent = MutableLiveData<Resource<ArticleRawPage>>()
    val pageContent: LiveData<Resource<ArticleRawPage>> get() = _pageContent

    private val _contentResult = MutableLiveData<Result<Gallery?>>()
    val contentResult: LiveData<Result<Gallery?>> get() = _contentResult

    /** Share links by network object id, made by [generateShareUrl]. */
    val shareUrls = mutableMapOf<String, String>()

    var contentLoaded = false

    var userInteracted = false

    open fun onFeedLoaded(newsFeed: NewsFeed?) {
    }

    /** What [resultLiveData] gives for a downloaded feed: its first post as an article. */
    protected open fun toResult(newsFeed: NewsFeed): Any? =
        newsFeed.data?.items.orEmpty().firstOrNull { it is Post }
            ?.let { articleMapper.toListItems(it, newsFeed.data?.meta, "").firstOrNull() as? Article }
            ?.let { Event.ContentDownloaded(it) }

    private suspend fun download(articleID: String): ApiResult<NewsFeed> {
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
        return value
    }

    fun downloadContent(articleID: String) {
        viewModelScope.launch {
            _pageContent.value = Resource.Loading
            val value = download(articleID)
            if (value is ApiResult.Success) {
                contentLoaded = true
                onFeedLoaded(value.data)
                val body = value.data.data?.items.orEmpty().filterIsInstance<Post>().firstOrNull()?.body
                _pageContent.value = if (body != null) Resource.Success(ArticleRawPage(body)) else Resource.Error
                toResult(value.data)?.let { _resultLiveData.value = it }
            } else {
                _pageContent.value = Resource.Error
            }
        }
    }

    /** Loads the gallery with [networkObjectId] into [contentResult]. */
    fun loadContent(networkObjectId: String) {
        viewModelScope.launch {
            val value = download(networkObjectId)
            _contentResult.value = if (value is ApiResult.Success) {
                Result.success(value.data.data?.items.orEmpty().filterIsInstance<Gallery>().firstOrNull())
            } else {
                Result.failure((value as? ApiResult.Error)?.exception ?: IllegalStateException(networkObjectId))
            }
        }
    }

    /** No link service is joined to the app, so an article's share link is its own address. */
    fun generateShareUrl(article: Article) {
        shareUrls[article.networkObjectID] = article.url
    }
}
