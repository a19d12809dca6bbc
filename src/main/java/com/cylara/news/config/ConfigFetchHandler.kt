/*
 * Downloads the remote config, saves it to the config data store, and then tells registered
 * listeners on the main thread whether the download succeeded. Calling addListener both registers
 * a listener and starts a download on an IO coroutine, unless one is already running as tracked by
 * the shared isFetching flag. After a successful save, the live tab's endpoint from the new config
 * is fetched and its result is emitted into state. The listeners hear about success only after
 * that second request completes.
 */
package com.cylara.news.config

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cylara.news.PreferenceStorage
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.Config
import com.cylara.news.repository.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class ConfigFetchHandler(
    private val repository: ConfigRepository,
    private val dataStore: IConfigDataStore,
    private val preferenceStorage: PreferenceStorage
) {
    /**
     * Registered listeners stay in this list after a download, so every later download notifies
     * all of them again.
     */
    val listeners = ArrayList<ConfigChangeListener>()
    private var isFetching = false
    /**
     * The state starts as Loading and changes only when checkForFastStream emits a live endpoint
     * response.
     */
    private val mutableState = MutableStateFlow<ApiResult<Config>>(ApiResult.Loading)
    val state: StateFlow<ApiResult<Config>>
        get() = mutableState

    /**
     * Picks the first navigation item whose deeplink contains "://tab/watch" and fetches its
     * endpoint. It returns without emitting when there are no items or no such tab, so state keeps
     * its previous value.
     */
    private suspend fun checkForFastStream(config: Config) {
        val navigationItems = config.configurations?.navigation?.items
            ?: return
        val liveTab = navigationItems.find { tab -> tab.deeplink?.contains("://tab/watch") == true }
            ?: return
        val url = liveTab.endpoint
        if (url == null) {
            // Log and report the missing live endpoint
            Timber.d("LiveConfig did not contain a endpoint for Live")
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException())
            return
        }

        val response = repository.getApi().apiService.fetchFromUrl(
            url
        )
        mutableState.emit(response)
    }

    fun addListener(changeListener: ConfigChangeListener) {
        // Adding the same listener twice leaves only one entry.
        if (!listeners.contains(changeListener))
            listeners.add(changeListener)

        // A listener added during a running download is still notified, because the notification
        // loop reads the list only when it runs.
        if (isFetching)
            return

        isFetching = true

        val mainScope = CoroutineScope(Dispatchers.IO)
        mainScope.launch(Dispatchers.IO) {
            val response = repository.getApi().apiService.fetchConfig()
            if (response is ApiResult.Success) {
                preferenceStorage.lastUpdatedConfigTime = System.currentTimeMillis()
                isFetching = false

                dataStore.saveConfig(response.data)
                // This runs before listeners are notified, so onConfigFetched(true) waits for the
                // live endpoint request too.
                checkForFastStream(response.data)

                launch(Dispatchers.Main) {
                    listeners.forEach { listener -> listener.onConfigFetched(true) }
                }
            } else if (response is ApiResult.Error) {
                isFetching = false
                Timber.e(response.exception, "Exception while downloading config")

                launch(Dispatchers.Main) {
                    listeners.forEach { listener -> listener.onConfigFetched(false) }
                }
            }
        }
    }
}
