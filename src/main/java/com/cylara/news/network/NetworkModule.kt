package com.cylara.news.network

import android.content.Context
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.repository.ConfigRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The API client, the config and the feed cache, one of each for the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The API's base URL: the system property cylara.api.url when set (tests and the start
     * command point it at the stand-in server), else the api_base_url setting.
     */
    fun apiBaseUrl(context: Context): String =
        System.getProperty("cylara.api.url") ?: context.getString(R.string.api_base_url)

    @Provides
    @Singleton
    fun apiClient(@ApplicationContext context: Context) = ApiClient(context, apiBaseUrl(context), "", "")

    @Provides
    @Singleton
    fun configDataStore(@ApplicationContext context: Context): IConfigDataStore = ConfigDataStore(context)

    @Provides
    @Singleton
    fun configUtils(dataStore: IConfigDataStore, @ApplicationContext context: Context) = ConfigUtils(dataStore, context)

    @Provides
    @Singleton
    fun configRepository(apiClient: ApiClient) = ConfigRepository(apiClient)

    @Provides
    @Singleton
    fun configFetchHandler(repository: ConfigRepository, dataStore: IConfigDataStore, preferenceStorage: PreferenceStorage) =
        ConfigFetchHandler(repository, dataStore, preferenceStorage)

    @Provides
    @Singleton
    fun newsFeedCache() = InMemoryCache<String, NewsFeed>()
}
