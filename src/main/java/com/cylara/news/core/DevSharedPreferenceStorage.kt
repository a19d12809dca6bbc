/*
 * Overrides the development settings of SharedPreferenceStorage so that each one is read from and
 * written to its own preference key, with its default used until a value is saved. Two clear
 * methods reset flags whose defaults are true by storing false.
 */
package com.cylara.news.core

import android.content.Context
import android.content.SharedPreferences
import com.cylara.news.R
import javax.inject.Singleton
import kotlin.Lazy

/** Component for storing debug and development build settings */
@Singleton
class DevSharedPreferenceStorage(
    context: Context,
    sharedPrefsLazy: Lazy<SharedPreferences>
): SharedPreferenceStorage(context, sharedPrefsLazy) {

    /**
     * Falls back to the staging subdomain string resource, which is read from context once when
     * the delegate is created.
     */
    override var apiSubDomain: String? by StringPreference(
            sharedPrefsLazy,
            "pref_api_sub_domain",
            context.getString(R.string.api_subdomain_staging)
    )

    override var useAdobeDevConfig: Boolean by BooleanPreference(
        sharedPrefsLazy,
        "pref_use_adobe_dev_config",
        false
    )

    override var showTestAds: Boolean by BooleanPreference(
        sharedPrefsLazy,
        "pref_show_test_ads",
        false
    )

    override var checkForAppCenterUpdates: Boolean by BooleanPreference(
            sharedPrefsLazy,
            "pref_auto_update_check",
            false
    )

    /**
     * Reads true until clearPendingNotificationFlag stores false under this key.
     */
    override var showOnboardingForTesting: Boolean by BooleanPreference(
        sharedPrefsLazy,
        "pref_show_onboarding_for_testing",
        true
    )

    override fun clearPendingNotificationFlag() {
        showOnboardingForTesting = false
    }

    override var useOneTrustDevEnv: Boolean by BooleanPreference(
            sharedPrefsLazy,
            "pref_use_one_trust_dev_env",
            false
    )

    override var useFwDevConfig: Boolean by BooleanPreference(
            sharedPrefsLazy,
            "pref_use_fw_dev_config",
            false
    )

    override var showAppCenterUpdateMessage: Boolean by BooleanPreference(
            sharedPrefsLazy,
            "pref_auto_update_msg",
            true
    )

    /**
     * Stores false for the update message flag, which overrides its true default on later reads.
     */
    override fun clearResetPending() {
        showAppCenterUpdateMessage = false
    }
}
