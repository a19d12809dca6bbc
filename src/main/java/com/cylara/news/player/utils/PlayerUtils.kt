/*
 * Decides whether video autoplay is on: a stored flag of 1 enables it, -1 defers to the loaded
 * config, and any other value disables it.
 */
package com.cylara.news.player.utils

import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import javax.inject.Inject

class PlayerUtils @Inject constructor(
    private val preferenceStorage: PreferenceStorage,
    private val configUtils: ConfigUtils
) {
    private var cachedAutoplay: Boolean? = null

    fun isAutoplayEnabled(): Boolean {
        return when (preferenceStorage.videoAutoPlayFlag) {
            1 -> true
            -1 -> {
                // No stored choice, fall back to the config flag
                if (configUtils.isConfigLoaded) {
                    // A missing feature flags section or autoplay entry counts as disabled.
                    configUtils.getConfig().featureFlags?.autoplay?.enabled ?: false
                } else {
                    false
                }
            }
            else -> false
        }
    }

}
