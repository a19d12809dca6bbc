/*
 * A Hilt module installed in the singleton component. Its @Singleton providers give one shared
 * instance each for the news repository, the feed item mapper and the URL helper, building them
 * from dependencies that Hilt supplies.
 */
package com.cylara.news.news.di

import android.content.Context
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The news feeds' repository and the mapper from feed items to list rows.
 */
@Module
@InstallIn(SingletonComponent::class)
object NewsModule {

    /**
     * The repository is built from the API client, the config utils and an in-memory cache of
     * NewsFeed values keyed by String.
     */
    @Provides
    @Singleton
    fun newsRepository(apiClient: ApiClient, cache: InMemoryCache<String, NewsFeed>, configUtils: ConfigUtils) =
        NewsRepository(apiClient, cache, configUtils)

    /**
     * The mapper is returned as IArticleMapper, so injection points ask for the interface. It
     * takes the application context, because a singleton outlives any activity.
     */
    @Provides
    @Singleton
    fun articleMapper(@ApplicationContext context: Context): IArticleMapper = ArticleMapper(context)

    @Provides
    @Singleton
    fun urlHelper(@ApplicationContext context: Context, preferenceStorage: PreferenceStorage) = UrlHelper(context, preferenceStorage)
}
