/*
 * Loads pages of a news feed for Paging by appending each page key to a base URL and fetching it
 * through the API service. Each response gets its meta URL filled in and, on page 1, its first
 * Post flagged. It is then written to the shared in-memory cache under one key before being turned
 * into a page of items. Only page 1 publishes meta and pagination, set on the main thread, and
 * data, posted to a second LiveData. Any exception is returned as LoadResult.Error, so failures
 * never propagate out of load.
 */
package com.cylara.news.network

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylara.news.network.api.NbcApiService
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.Post
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class NewsFeedPagingSource(
    private val baseUrl: String,
    private val cacheKey: String,
    private val apiService: NbcApiService,
    private val cache: InMemoryCache<String, NewsFeed>,
    private val paginationLiveData: MutableLiveData<Pair<Meta?, Pagination?>>?,
    private val dataLiveData: MutableLiveData<Data?>?,
) : PagingSource<String, NewsFeedItem>() {

    /**
     * The anchor position in state is ignored: a refresh always reloads with cacheKey as the page
     * key, so it fetches baseUrl + cacheKey.
     */
    override fun getRefreshKey(state: PagingState<String, NewsFeedItem>): String {
        return cacheKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, NewsFeedItem> {
        try {

            // A failed ApiResult is unwrapped by rethrowing its exception, so the catch blocks
            // below turn it into LoadResult.Error.
            val response = apiService.getNewsFeed(baseUrl + params.key)
                .let { it.dataOrNull() ?: throw (it as ApiResult.Error).exception }
            // This runs only when meta exists; a null response url is stored as an empty string.
            response.data?.meta?.let {
                it.url = response.url.orEmpty()
            }
            // Flagging and caching happen before the refresh check, so even a refresh_required
            // response is flagged and cached.
            updateFirstPost(response)
            cacheFeed(response)

            // The server asks for a refresh: end paging with an empty page
            return if (response.data?.error?.message.equals("refresh_required", ignoreCase = false)) {
                LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            } else {
                // Only page 1 publishes meta, pagination and data, so later pages never overwrite
                // them; meta and pagination are set before the page is handed on, which the search
                // results header counts from as the page is mapped.
                if (isFirstPage(response)) {
                    // withContext sets the value before load continues, while postValue only
                    // queues data, so data may arrive after the page has been returned.
                    withContext(Dispatchers.Main) { paginationLiveData?.value = Pair(response.data?.meta, response.data?.pagination) }
                    dataLiveData?.postValue(response.data?.data)
                }

                // prevKey is always null, so paging only moves forward; a null or empty next, e.g.
                // next = "", gives nextKey null and ends paging.
                LoadResult.Page(
                    data = response.data?.items?.toList() ?: emptyList(),
                    prevKey = null,
                    nextKey = if (response.data?.pagination?.next.isNullOrEmpty()) null else response.data?.pagination?.next
                )
            }
        } catch (error: IOException) {
            // The three branches wrap the error the same way, so every failure becomes an Error
            // result.
            return LoadResult.Error(error)
        } catch (error: HttpException) {
            return LoadResult.Error(error)
        } catch (error: Exception) {
            return LoadResult.Error(error)
        }
    }

    /**
     * Page 1 goes through put and every later page through store, both under the single cacheKey.
     */
    private fun cacheFeed(response: NewsFeed) {
        if (isFirstPage(response)) {
            cache.put(cacheKey, response)
        } else {
            cache.store(cacheKey, response)
        }
    }

    companion object {

        /**
         * Only on page 1 does this flag the first item that is a Post; non-Post items before it
         * are skipped, and nothing is flagged if there is no Post.
         */
        fun updateFirstPost(response: NewsFeed) {
            if (isFirstPage(response)) {
                response.data
                    ?.items
                    ?.asSequence()
                    ?.filterIsInstance<Post>()
                    ?.firstOrNull()
                    ?.isFirstPost = true
            }
        }

        /**
         * A missing data, pagination or page number counts as not the first page.
         */
        private fun isFirstPage(response: NewsFeed) = response.data?.pagination?.page == 1
    }
}
