/*
 * Gives the splash fragment its preferences, its config state and the navigation LiveData it
 * observes. On creation it marks users upgrading from a major version below 7 as legacy, then
 * resets any stored version name other than 8.1.
 */
package com.cylara.news.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class SplashViewModel @Inject constructor(
    val preferenceStorage: PreferenceStorage,
    val configUtils: ConfigUtils
) : ViewModel() {
    init {
        Timber.d("SplashViewModel - init")

        val appVersion = preferenceStorage.versionName
        if (!appVersion.isNullOrEmpty()) {
            // Only the major part is compared. For example, "6.4.2" gives 6, which is below 7, so
            // legacyFlag is set; "7.0" leaves the flag unchanged.
            val appVersionInt = appVersion.split(".").firstOrNull()?.toInt()
            if (appVersionInt != null && appVersionInt < 7) {
                preferenceStorage.legacyFlag = true
            }
        }


        // Runs after the legacy check, so that check reads the stored version before it can be
        // reset.
        if (preferenceStorage.versionName != "8.1") {
            preferenceStorage.resetVersionName()
        }
    }

    /**
     * Written by the fragment's navigateNext.
     */
    val navigationTarget = MutableLiveData<Int>()
}
