package com.cylara.news.config

import android.content.Context
import com.cylara.news.network.BaseApiClient
import com.cylara.news.network.model.config.Config
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Keeps the last fetched config in a file, so a start without network still has one, and hands
 * every saved config to the readers of [configFlow].
 */
class ConfigDataStore(context: Context) : IConfigDataStore {
    private val file = File(context.filesDir, "config.json")
    private val config = MutableStateFlow(
        if (file.exists()) runCatching { BaseApiClient.gson.fromJson(file.readText(), Config::class.java) }.getOrNull() else null
    )

    override fun configFlow(): Flow<Config?> = config

    override suspend fun saveConfig(config: Config) {
        withContext(Dispatchers.IO) { file.writeText(BaseApiClient.gson.toJson(config)) }
        this.config.value = config
    }
}
