package com.cylara.news.data.repository

import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.config.WatchData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The watch page's API and the last watch page answer, which the schedule daemon follows for the
 * live channel's watch id.
 */
@Singleton
class WatchRepository @Inject constructor(val apiClient: ApiClient) {
    val watchConfigFlow = MutableStateFlow<ApiResult<WatchData>>(ApiResult.Loading)
}
