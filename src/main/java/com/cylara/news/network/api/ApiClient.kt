/*
 * Builds the NbcApiService through BaseApiClient's retrofitService for one base URL and one set of
 * credentials. The service is created on the first read of apiService and reused after that;
 * Kotlin's default lazy is synchronized, so it is built once.
 */
package com.cylara.news.network.api

import android.content.Context
import com.cylara.news.network.BaseApiClient

class ApiClient(
    context: Context,
    private val baseUrl: String,
    private val username: String,
    private val password: String,
) : BaseApiClient(context) {

    companion object

    private val lazyApiService = lazy {
        retrofitService<NbcApiService>(baseUrl, username, password)
    }

    val apiService: NbcApiService
        get() = lazyApiService.value
}
