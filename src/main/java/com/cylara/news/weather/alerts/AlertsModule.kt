/*
 * Provides the app's one TwcAlertsManager, a NewsTwcAlertsManager built from the preference
 * storage and WorkManager.
 */
package com.cylara.news.weather.alerts

import androidx.work.WorkManager
import com.cylara.news.PreferenceStorage
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Weather alerts: the registration manager the locations and the home screen call. */
@Module
@InstallIn(SingletonComponent::class)
object AlertsModule {
    /**
     * Singleton, so every caller shares one manager.
     */
    @Provides
    @Singleton
    fun twcAlertsManager(preferenceStorage: PreferenceStorage, workManager: WorkManager): TwcAlertsManager =
        NewsTwcAlertsManager(preferenceStorage, workManager)
}
