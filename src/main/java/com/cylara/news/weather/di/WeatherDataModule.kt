package com.cylara.news.weather.di

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.WeatherForecastCache
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The weather area's bindings: one weather repository over the app's database. */
@Module
@InstallIn(SingletonComponent::class)
object WeatherDataModule {
    @Provides
    @Singleton
    fun weatherRepository(apiClient: ApiClient, configUtils: ConfigUtils) =
        WeatherRepository(apiClient, NbcRoomDatabase.getInstance(), configUtils)

    /** The weather widgets' forecasts, which the widget providers fill and the hourly list reads. */
    @Provides
    fun weatherWidgetCache(): InMemoryCache<String, WeatherWidgetForecast> = WeatherForecastCache
}
