/*
 * Keeps the latest Config emitted by the config data store and derives settings and formatted URLs
 * from it. The init block collects the store's flow and replaces the held config with each
 * non-null value, so it is unset until the first value arrives. Some members check isConfigLoaded
 * and fall back to defaults. The others read the lateinit field directly and throw if they are
 * used before loading, so callers must check isConfigLoaded first.
 */
package com.cylara.news.config

import android.content.Context
import androidx.preference.PreferenceManager
import com.cylara.news.network.model.config.Advertising
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.network.model.config.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class ConfigUtils constructor(configDataStore: IConfigDataStore, val context: Context) {
    /**
     * This field is written only by the collector in init, and null emissions keep the previous
     * config.
     */
    private lateinit var config: Config

    val isConfigLoaded: Boolean
        get() = ::config.isInitialized

    /** The app's name as the launcher shows it. */
    val appName: String
        get() = context.getString(context.applicationInfo.labelRes)

    val adobeId: String
        get() {
            return config.configurations?.adobe?.id ?: ""
        }

    /**
     * Returns the teams in team-picker order, matching each picker id to the first team with that
     * id. Pickers without a matching team are skipped, and the list is empty if nothing is loaded.
     */
    val teamsForPickers: ArrayList<Team>
        get() {
            val result = ArrayList<Team>()

            val teamPickers =
                if (isConfigLoaded) config.configurations?.navigation?.teamPickers else null
            if (teamPickers != null)
                for (teamPicker in teamPickers) {
                    val allTeams = if (isConfigLoaded) config.configurations?.teams else null
                    if (allTeams != null) {
                        val team = allTeams.firstOrNull { team ->
                            team.id == teamPicker.id
                        }
                        if (team != null)
                            result.add(team)
                    }
                }

            return result
        }

    val featureString: String
        get() {
            return config.configurations?.featureString ?: ""
        }

    val advertising: Advertising?
        get() {
            return if (isConfigLoaded) {
                config.configurations?.advertising
            } else {
                null
            }
        }

    /**
     * The TTL is stored in seconds. For example, a TTL of 300 becomes 300000 ms, and the default
     * of 5 * 60 = 300 seconds gives the same result.
     */
    val cacheTtlMillis: Long
        get() {
            val ttl: Long = if (isConfigLoaded) {
                config.configurations?.cache?.ttl ?: DEFAULT_TIME_TO_LIVE_SECONDS
            } else {
                DEFAULT_TIME_TO_LIVE_SECONDS
            }

            return ttl * 1000
        }

    /**
     * This value is returned without unit conversion, and it is 0 when the config has no maxAge.
     */
    val cacheMaxAge: Long
        get() {
            return config.configurations?.cache?.maxAge ?: 0
        }

    val assetVersion: String
        get() {
            return if (isConfigLoaded) {
                config.configurations?.assetVersion ?: ""
            } else {
                ""
            }
        }

    val isFeatureFlagEnabled: Boolean
        get() {
            return if (!isConfigLoaded) {
                false
            } else {
                config.featureFlags?.featureFlag?.enabled ?: false
            }
        }

    fun getNavigationItems(): ArrayList<TabBarItem>? {
        return config.configurations?.navigation?.items
    }

    /**
     * The assetUrl acts as the format pattern, taking the lowercased adobeId and then format as
     * its arguments.
     */
    fun formatAssetUrl(format: String): String {
        val baseUrl: String = config.configurations?.assets?.assetUrl ?: ""
        return String.format(baseUrl, adobeId.lowercase(Locale.getDefault()), format)
    }

    /**
     * Latitude and longitude are joined into one argument, so 52.5 and 13.4 become "52.5,13.4".
     */
    fun formatWeatherUrl(latitude: Double, longitude: Double): String {
        return if (isConfigLoaded) {
            config.configurations?.weather?.formatString?.let {
                String.format(it, "$latitude,$longitude")
            } ?: ""
        } else {
            ""
        }
    }

    /**
     * Returns null when no themedAssetUrl is set; otherwise the pattern takes "dark" or "light"
     * first and then the name.
     */
    fun formatThemedAssetUrl(name: String, isDarkMode: Boolean): String? {
        val baseUrl = config.configurations?.assets?.themedAssetUrl ?: return null

        return String.format(baseUrl, if (isDarkMode) "dark" else "light", name)
    }

    init {
        CoroutineScope(Dispatchers.Default).launch {
            configDataStore.configFlow().collectLatest { config ->
                if (config != null)
                    this@ConfigUtils.config = config
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until the first config has arrived.
     */
    fun getConfig(): Config {
        return config
    }

    /** The device's id as the app stores it (PreferenceStorage.uniqueDeviceId). */
    fun getUserId(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString("uniqueDeviceId", null)

    companion object {

        /**
         * Default cache time to live, in seconds
         */
        private const val DEFAULT_TIME_TO_LIVE_SECONDS = 5 * 60.toLong()
    }
}
