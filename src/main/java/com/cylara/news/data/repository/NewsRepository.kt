/*
 * Fetches news feeds through the API service and keeps every successful reply in a shared
 * in-memory cache keyed by the URL it came from, where later readers such as the pager's paging
 * source can find it. Three of the fetches also copy the reply's source into its data meta before
 * caching. Failed replies are returned to the caller unchanged and are never cached.
 * createNewsPager builds a Pager whose paging sources use the same cache.
 */
package com.cylara.news.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.NewsFeedPagingSource
import com.cylara.news.network.model.Deeplink
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.network.successValue

class NewsRepository(
    val apiClient: ApiClient,
    val inMemoryCache: InMemoryCache<String, NewsFeed>,
    configUtils: ConfigUtils
) {
    suspend fun getTopNews(navItem: TopNavItem) =
        apiClient.apiService.getTopNews(navItem.fullLink())
            .also {
                // Copies source into data.meta.source, as an empty string when source is null;
                // nothing is set when the reply, data or meta is missing. The cache key is
                // fullLink(), or an empty string when that is null.
                it.successValue?.data?.meta?.source = it.successValue?.source ?: ""
                it.successValue?.let { inMemoryCache.put(navItem.fullLink() ?: "", it) }
            }

    /**
     * Cached under url as given, with no source copied into its meta.
     */
    suspend fun getNewsWidgetFeed(url: String) =
        apiClient.apiService.getNewsWidgetFeed(url)
            .also { it.successValue?.let { inMemoryCache.put(url, it) } }

    /**
     * feedUrl is a format template that guid fills, so the request and the cache key use the same
     * formatted URL; token goes along with the request.
     */
    suspend fun downloadContent(feedUrl: String, guid: String, token: String) =
        apiClient.apiService.downloadContent(feedUrl.format(guid), token)
            .also {
                it.successValue?.data?.meta?.source = it.successValue?.source ?: ""
                // Keyed by the formatted URL rather than the template.
                it.successValue?.let { inMemoryCache.put(feedUrl.format(guid), it) }
            }

    /**
     * Same handling as getTopNews, but keyed by the url argument directly.
     */
    suspend fun getTopVideo(url: String) = apiClient.apiService.getTopVideo(url)
        .also {
            it.successValue?.data?.meta?.source = it.successValue?.source ?: ""
            it.successValue?.let { inMemoryCache.put(url, it) }
        }

    /**
     * Cached under url like the widget feed, with no source copied.
     */
    suspend fun getInAppMessages(url: String) =
        apiClient.apiService.getInAppMessages(url)
            .also { it.successValue?.let { inMemoryCache.put(url, it) } }

    internal class BranchResolveMemoryCache : InMemoryCache<String, Deeplink>() {
        override fun store(key: String, value: Deeplink) {
            TODO("Just use put")
        }
    }

    /**
     * Pages through the feed at [feedUrl]: its first page, then each page its pagination names
     * next. The first page's meta and pagination go to [paginationLiveData].
     */
    fun createNewsPager(
        feedUrl: String,
        paginationLiveData: MutableLiveData<Pair<Meta?, Pagination?>>?,
    ) = Pager(
        config = PagingConfig(pageSize = 30, prefetchDistance = 10, enablePlaceholders = false),
        initialKey = feedUrl,
        pagingSourceFactory = {
            NewsFeedPagingSource(
                baseUrl = "",
                cacheKey = feedUrl,
                apiService = apiClient.apiService,
                cache = inMemoryCache,
                paginationLiveData = paginationLiveData,
                dataLiveData = null
            )
        }
    )

    init {
        val branchMemoryCache = BranchResolveMemoryCache()
    }
}
