package com.cylara.news.config

import com.cylara.news.network.model.config.Config
import kotlinx.coroutines.flow.Flow

/**
 * Where the fetched config is kept, and where its readers watch for it.
 */
interface IConfigDataStore {
    fun configFlow(): Flow<Config?>

    suspend fun saveConfig(config: Config)
}
