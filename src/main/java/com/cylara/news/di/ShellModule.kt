package com.cylara.news.di

import android.content.Context
import androidx.work.WorkManager
import com.cylara.news.OngNotificationUtilImpl
import com.cylara.news.PreferenceStorage
import com.cylara.news.alerts.WeatherLocationUpdateUtils
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.WeatherLocationHelper
import com.cylara.news.news.ProcessLifeCycleObserver
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.OneTrustManager
import com.cylara.news.weather.OngoingNotification
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app shell's own singletons: the foreground config refresher that NbcNews registers, the
 * work manager (configured by NbcNews) that the home screen schedules widget updates with, and the
 * location and ongoing-notification helpers that NbcNews and the home screen start, and the
 * consent manager the home screen starts in the market's language.
 */
@Module
@InstallIn(SingletonComponent::class)
object ShellModule {
    @Provides
    @Singleton
    fun processLifeCycleObserver(
        configFetchHandler: ConfigFetchHandler,
        preferenceStorage: PreferenceStorage,
        analyticsManager: AnalyticsManager,
        configUtils: ConfigUtils,
    ) = ProcessLifeCycleObserver(configFetchHandler, preferenceStorage, analyticsManager, configUtils)

    @Provides
    fun workManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)

    @Provides
    @Singleton
    fun ongoingNotification(): OngoingNotification = OngNotificationUtilImpl()

    @Provides
    @Singleton
    fun locationHelper(): LocationHelper = WeatherLocationHelper()

    @Provides
    @Singleton
    fun locationUpdateUtils(@ApplicationContext context: Context): LocationUpdateUtils =
        WeatherLocationUpdateUtils(context)

    @Provides
    @Singleton
    fun oneTrustManager(@ApplicationContext context: Context, preferenceStorage: PreferenceStorage) =
        OneTrustManager(context, preferenceStorage, MarketUtils.getLocaleCode())
}
