package com.cylara.news.repository

import com.cylara.news.network.api.ApiClient

/**
 * Gives the config fetch its client.
 */
class ConfigRepository(private val apiClient: ApiClient) {
    fun getApi(): ApiClient = apiClient
}
