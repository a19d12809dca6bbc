/*
 * Builds the debug settings screen, backed by the shared preferences file named by
 * app_preference_name. It shows diagnostic identifiers and wires switches to runtime behaviour.
 * configurePreferenceManager selects that file before loadPreferences runs. onViewCreated then
 * fills row summaries from PreferenceStorage, ConfigUtils, the UAirship channel and push manager,
 * Firebase installations and the ad manager, and attaches click and change listeners. The switches
 * write through to PreferenceStorage or Crashlytics as they change, and the installation id
 * arrives asynchronously and is both saved and displayed.
 */
package com.cylara.news.settings

import android.net.Uri
import com.cylara.news.PreferenceFacade
import android.os.Bundle
import android.view.View

import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.home.R
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.utils.MarketUtils
import com.urbanairship.UAirship

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import tv.freewheel.ad.AdManager

/**
 * Hilt injects the three lateinit fields when the fragment attaches, so none of them may be read
 * before then.
 */
@AndroidEntryPoint(PreferencesHolderFragment::class)
class DebugPreferenceFragment : Hilt_DebugPreferenceFragment() {

    @Inject
    lateinit var pushNotificationHelper: PushNotificationTagsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * Holds the crash switch state read in onViewCreated, falling back to true when the key is
     * absent; it stays null until then.
     */
    var crashPreferenceValue: Boolean? = null

    @Inject
    internal lateinit var configUtils: ConfigUtils


    /**
     * The file name must be set before loadPreferences runs so that the preferences bind to that
     * file.
     */
    override fun configurePreferenceManager() =  preferenceManager.run {
        sharedPreferencesName = requireActivity().getString(R.string.app_preference_name)
    }.also {
        loadPreferences()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The id arrives asynchronously. On success it is saved through preferenceStorage and
        // shown as the summary on the main thread, while a null id changes nothing and a failure
        // has no listener.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { id: String? ->
            findPreference<Preference>("firebaseInstallationId")?.apply {
                CoroutineScope(Dispatchers.Main).launch {
                    id?.let {
                        this@DebugPreferenceFragment.preferenceStorage
                                .saveFirebaseInstallationId(it)
                        summary = id
                    }
                }
            }
        }

        findPreference<Preference>("pref_api_sub_domain")?.apply {
            // This is only a default: a value already stored for this key still takes precedence.
            setDefaultValue(preferenceStorage.apiSubDomain)
        }

        // The design, network, shareLogs and authenticatedLiveStream rows share one listener
        // class, told apart by the index 0 to 3.
        findPreference<Preference>("design")?.onPreferenceClickListener = DebugPreferenceListener(this, 0)

        findPreference<Preference>("network")?.onPreferenceClickListener = DebugPreferenceListener(this, 1)

        findPreference<Preference>("shareLogs")?.onPreferenceClickListener = DebugPreferenceListener(this, 2)

        findPreference<Preference>("authenticatedLiveStream")?.onPreferenceClickListener = DebugPreferenceListener(this, 3)

        findPreference<Preference>("uniqueDeviceId")?.apply {
            summary = preferenceStorage.uniqueDeviceId
        }

        findPreference<Preference>("fcmToken")?.apply {
            summary = preferenceStorage.fcmToken
        }

        findPreference<Preference>("subscriptionUrl")?.apply {
            val userId: String = preferenceStorage.uniqueDeviceId ?: ""
            // The geoOptIn template is filled, in order, with appToken, the device id (empty if
            // absent) and the number 3. If the config, the notifications block or the endpoint is
            // missing, both the summary and the intent's data become an empty string.
            val notifications = configUtils.getConfig().configurations?.adobeAnalytics?.notifications
            val url = notifications?.endpoints?.geoOptIn?.let { optIn ->
                String.format(optIn, notifications.appToken, userId, 3)
            }

            val safeUrl = url ?: ""

            summary = safeUrl

            intent?.setData(Uri.parse(safeUrl))
        }

        findPreference<Preference>("channelId")?.apply {
            summary = UAirship.shared().channel.id ?: ""
        }

        findPreference<Preference>("pushToken")?.apply {
            val pushToken: String? = UAirship.shared().pushManager.pushToken
            summary = pushToken ?: ""
        }

        findPreference<Preference>("IABGPP_HDR_GppString")?.apply {
            summary = (preferenceStorage as PreferenceFacade).getDefaultFacadeName()
        }

        findPreference<Preference>("tags")?.apply {
            // joinToString separates with ", " by default, so tags a and b show as "a, b"; no tags
            // give an empty summary.
            summary = UAirship.shared().channel.tags.toMutableList().joinToString()
        }

        //// FW

        val instance = AdManager.getInstance(requireActivity().applicationContext)
        // The version row is filled only when getInstance returns an AdManager.
        if (instance is AdManager) {
            findPreference<Preference>("pref_fw_version")?.apply {
                summary = instance.adManagerVersion
            }
        }

        //// Crash

        (findPreference<Preference>("crash") as SwitchPreference).apply {
            // Reads the stored switch value directly with a fallback of true, so the switch starts
            // checked when nothing was saved.
            crashPreferenceValue = this@DebugPreferenceFragment.preferenceManager.sharedPreferences
                ?.getBoolean("crash", true)
            isChecked = crashPreferenceValue!!

            onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // Toggling updates Crashlytics collection at once; returning true lets the
                    // switch persist the new value.
                    FirebaseCrashlytics.getInstance()
                            .setCrashlyticsCollectionEnabled(newValue as Boolean)
                    return true
                }
            }
        }

        findPreference<Preference>("forcecrash")?.apply {
            // Clicking throws an uncaught RuntimeException on the main thread, which ends the
            // process.
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                throw RuntimeException()
            }
        }

        //Debug prefs
        findPreference<SwitchPreference>("auto_update_check")?.apply {
            onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // On any failure, including a non-Boolean value, the error is logged and
                    // returning false rejects the change, leaving the switch as it was. Storage
                    // may already hold the new value if performUpdateCheck threw.
                    try {
                        val enabled = newValue as Boolean
                        preferenceStorage.checkForAppCenterUpdates = enabled
                        AppUpdateWorker.performUpdateCheck(requireActivity().applicationContext, enabled)
                        return true
                    } catch (e: Exception) {
                        Timber.e(e, "Error updating auto update preference")
                        return false
                    }
                }
            }
            // This is set after the listener is attached; assigning isChecked in code does not
            // call the change listener, so no update check starts here.
            isChecked = preferenceStorage.checkForAppCenterUpdates
        }

        findPreference<SwitchPreference>("pref_show_onboarding_for_testing")?.apply {
            onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // Only the storage flag changes; isChecked is not initialised from storage
                    // here.
                    val show = newValue as Boolean
                    preferenceStorage.showOnboardingForTesting = show
                    return true
                }
            }
        }

        // Both condition lists are disabled in the US market, and the icon list is touched only
        // when the condition list exists.
        if (findPreference<ListPreference>("pref_current_condition") != null) {
            findPreference<ListPreference>("pref_current_condition")?.apply {
                isEnabled = !MarketUtils.instance.isUs()
            }

            findPreference<ListPreference>("pref_current_condition_icon")?.apply {
                isEnabled = !MarketUtils.instance.isUs()
            }
        }
    }
}
