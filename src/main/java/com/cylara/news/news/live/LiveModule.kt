package com.cylara.news.news.live

import android.content.Context
import androidx.work.WorkManager
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.util.WatchScheduleDaemon
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The live channel's schedule daemon, one for the app, following the watch page answers the
 * repository keeps.
 */
@Module
@InstallIn(SingletonComponent::class)
object LiveModule {

    @Provides
    @Singleton
    fun watchScheduleDaemon(@ApplicationContext context: Context, repository: WatchRepository) =
        WatchScheduleDaemon(WorkManager.getInstance(context), NbcRoomDatabase.getInstance(), repository, repository.watchConfigFlow)
}
