/*
 * Binds AnalyticsManager to the singleton AdobeAnalyticsManager, so every injection of the
 * interface gets that one Adobe instance.
 */
package com.cylara.news.analytics

import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {
    @Binds
    abstract fun analyticsManager(manager: AdobeAnalyticsManager): AnalyticsManager
}
