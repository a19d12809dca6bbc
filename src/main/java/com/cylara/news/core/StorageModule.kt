/*
 * Hilt builds the storage once and hands every injection point the same instance.
 */
package com.cylara.news.core

import android.content.Context
import androidx.preference.PreferenceManager
import com.cylara.news.BuildConfig
import com.cylara.news.PreferenceStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Binds the app's one preference storage; debug builds take the development one. */
@Module
@InstallIn(SingletonComponent::class)
object StorageModule {
    @Provides
    @Singleton
    fun providePreferenceStorage(@ApplicationContext context: Context): PreferenceStorage {
        // Passed as a lazy value, so the default shared preferences are opened on first access to
        // it, not here.
        val defaultPreferences = lazy { PreferenceManager.getDefaultSharedPreferences(context) }
        return if (BuildConfig.DEBUG) DevSharedPreferenceStorage(context, defaultPreferences)
        else SharedPreferenceStorage(context, defaultPreferences)
    }
}
