/*
 * Keeps app settings and tracking state in the context's default SharedPreferences, with each
 * setting exposed as a delegated property under a fixed key, so every read or write goes straight
 * to storage. The preferences are opened lazily, so nothing is loaded until the first property
 * access or listener registration. The pending-update, pending-notification and reset-pending
 * flags live only in memory and start as false with each new instance. Facade-name queries go to a
 * DefaultPreferenceFacade built from the injected preferences, not from the default ones the
 * delegates use. The weather layout list is stored as one JSON string through Gson.
 */
package com.cylara.news.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylara.news.PreferenceFacade
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.utils.MarketUtils
import java.util.HashSet
import javax.inject.Singleton

@Singleton
open class SharedPreferenceStorage(
    context: Context,
    lazy: Lazy<SharedPreferences>
) : PreferenceStorage, PreferenceFacade {
    /**
     * Built from the constructor's injected preferences, which may be a different store from
     * sharedPrefsLazy below.
     */
    private val defaultFacade = DefaultPreferenceFacade(lazy)
    /**
     * getDefaultSharedPreferences runs on first use rather than at construction, and every
     * delegate shares this one Lazy, so all properties read and write the same instance.
     */
    private val sharedPrefsLazy: Lazy<SharedPreferences> = lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }
    override var onboardingCompleted by BooleanPreference(sharedPrefsLazy, "pref_onboarding", false)
    /**
     * Private, and the only writer below sets it to true, so weather onboarding cannot be reset
     * through this class.
     */
    private var onboardingWeatherCompleted by BooleanPreference(sharedPrefsLazy, "pref_weather_onboarding", false)
    /**
     * A constant, not stored in preferences.
     */
    override val adobeSiteSection: String = "www"
    override var adobeSavedMonthName by StringPreference(sharedPrefsLazy, "ADOBE_SAVED_MONTH_NAME", null)
    /**
     * Reads 1, not 0, while nothing has been saved under this key.
     */
    override var adobeTimesVisited by IntPreference(sharedPrefsLazy, "ADOBE_TIMES_VISITED", 1)
    private var adobeIsOldVisitor by BooleanPreference(sharedPrefsLazy, "ADOBE_VISITOR_TYPE", false)
    override var adobeLastVisitDate by LongPreference(sharedPrefsLazy, "ADOBE_LAST_VISIT_DATE", 0L)
    override var dismissedBreakingNewsId by IntPreference(sharedPrefsLazy, "pref_breaking_dismiss", 0)
    override var dismissedExclusiveNewsId by IntPreference(sharedPrefsLazy, "pref_exclusive_dismiss", 0)
    override var dismissedBroadcastNewsId by IntPreference(sharedPrefsLazy, "pref_broadcast_dismiss", 0)
    override var selectedRadarLayerName by StringPreference(sharedPrefsLazy, "SELECTED_LAYER", "")
    /**
     * An absent key reads as an empty set here, while weatherAlerts below reads as null.
     */
    override var selectedOverlays by StringSetPreference(sharedPrefsLazy, "SELECTED_OVERLAYS", setOf())
    override var selectedMapType by StringPreference(sharedPrefsLazy, "MAP_TYPE", "Light")
    override var lastVisitTime by LongPreference(sharedPrefsLazy, "pref_last_visit_time", 0L)
    override var usPrivacy by StringPreference(sharedPrefsLazy, "IABUSPrivacy_String", "1YNN")
    private var rdpAdsValue by IntPreference(sharedPrefsLazy, "gad_rdp", 0)
    override var uniqueDeviceId by StringPreference(sharedPrefsLazy, "uniqueDeviceId", null)
    private var firebaseInstallationId by StringPreference(sharedPrefsLazy, "firebaseInstallationId", null)
    private var playBackMode by StringPreference(sharedPrefsLazy, "pref_playback_mode", "PAST_FUTURE")
    private var registeredForTwcAlerts by BooleanPreference(sharedPrefsLazy, "HasSuccessfulRegistration", false)
    override var twcOneTimeUnsubscribe by BooleanPreference(sharedPrefsLazy, "TWC_ONE_TIME_UNSUBSCRIBE", false)
    override var fcmToken by StringPreference(sharedPrefsLazy, "pref_fcm_token", null)
    override var alertInboxLastVisitTime by LongPreference(sharedPrefsLazy, "pref_alerts_inbox_last_visit_time", 0L)
    override var webTextZoomLevel by IntPreference(sharedPrefsLazy, "Font size", 100)
    override var showFahrenheitValues by BooleanPreference(sharedPrefsLazy, "temperature_value", true)
    /**
     * The default is computed once, when this object is built, so later MarketUtils results do not
     * change what an unset key returns.
     */
    override var isVideoAutoPlayEnabled by BooleanPreference(sharedPrefsLazy, "auto_play", MarketUtils.isSpanish() || MarketUtils.isUs())
    override var videoAutoPlayFlag by IntPreference(sharedPrefsLazy, "video_auto_play_flag", -1)
    override var weatherHourlyGraphType by StringPreference(sharedPrefsLazy, "pref_weather_hourly_graph_type", "")
    override var lastUpdatedConfigTime by LongPreference(sharedPrefsLazy, "pref_last_updated_config_time", 0L)
    override var versionName by StringPreference(sharedPrefsLazy, "version_name", "")

    /**
     * Not backed by preferences.
     */
    private var pendingNotificationFlag = false
    private var pendingUpdateFlag = false
    private var resetPending = false
    override var isOneTimeAlertInboxClear by BooleanPreference(sharedPrefsLazy, "pref_one_time_alert_inbox_cleared", false)
    /**
     * The default is read from an integer resource during construction, so the resource must exist
     * or building this object fails.
     */
    override var onGoingRefreshInterval by IntPreference(sharedPrefsLazy, "ongoing_refresh_interval",
        context.resources.getInteger(R.integer.ongoing_refresh_interval_default))
    override var isOngoingNotificationEnabled by BooleanPreference(sharedPrefsLazy, "ONGOING_NOTIFICATION_ENABLED", true)
    override var homePage by StringPreference(sharedPrefsLazy, "pref_selected_home_page", "")
    /**
     * Reads as null, not an empty set, until a set has been saved.
     */
    override var weatherAlerts by StringSetPreference(sharedPrefsLazy, "pref_weather_alerts", null)
    override var isAlertsEnabled by BooleanPreference(sharedPrefsLazy, "pref_weather_alerts_enabled", false)
    override var isInAppMessagingEnabled by BooleanPreference(sharedPrefsLazy, "pref_in_app_messaging", true)
    override var language by StringPreference(sharedPrefsLazy, "pref_language", null)
    override var legacyFlag by BooleanPreference(sharedPrefsLazy, "pref_legacy_user", false)
    override var updatePromptShown by BooleanPreference(sharedPrefsLazy, "pref_update_prompt_shown", false)
    override var updatePromptResult by BooleanPreference(sharedPrefsLazy, "pref_update_prompt_result", false)

    override var adobeExpCloudId by StringPreference(sharedPrefsLazy, "ADOBE_EXPERIENCE_CLOUD_ID", null)

    /**
     * These four flags are fixed at false and read nothing from storage.
     */
    override val isRemoteConfigDisabled: Boolean
        get() = false

    override val isDebugOverrideEnabled: Boolean
        get() = false

    override val isLegacyMigrationNeeded: Boolean
        get() = false

    override val isAdobeTrackingDisabled: Boolean
        get() = false

    /**
     * One Gson instance serves both encoding and decoding of the layout list.
     */
    private val gson = Gson()

    override fun setRDPAdsValue(rdpAds: Int) {
        rdpAdsValue = rdpAds
    }

    override fun resetVersionName() {
        // Stores a fixed literal instead of removing the key.
        versionName = "8.1"
    }

    override fun getDefaultFacadeName(): String {
        return defaultFacade.getDefaultFacadeName()
    }

    override fun getDefaultFacadeSetting(): String {
        return defaultFacade.getDefaultFacadeSetting()
    }

    override fun isPendingUpdateFlag(): Boolean {
        return pendingUpdateFlag
    }

    override fun setPendingUpdateFlag(pendingUpdateFlag: Boolean) {
        this.pendingUpdateFlag = pendingUpdateFlag
    }

    /**
     * Touching value opens the preferences if needed; Android keeps listeners only weakly, so the
     * caller must hold its own reference or callbacks can stop.
     */
    fun registerPreferenceListener(sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPrefsLazy.value.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    override fun saveFirebaseInstallationId(id: String) {
        firebaseInstallationId = id
    }

    override fun setRegisteredForTwcAlerts() {
        this.registeredForTwcAlerts = true
    }

    /**
     * Must receive the same listener object that was registered, or nothing is removed.
     */
    fun unregisterPreferenceListener(sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPrefsLazy.value.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    /**
     * False until setAdobeIsOldVisitor has run once; nothing in this class sets it back.
     */
    override fun isAdobeOldVisitor(): Boolean {
        return adobeIsOldVisitor
    }

    override fun setAdobeIsOldVisitor() {
        adobeIsOldVisitor = true
    }

    override fun setOnboardingCompleted() {
        onboardingCompleted = true
    }

    override fun isPendingNotificationFlag(): Boolean {
        return pendingNotificationFlag
    }

    override fun clearPendingNotificationFlag() {
        pendingNotificationFlag = false
    }

    /**
     * Passing null makes the editor remove the key, so the next read of selectedOverlays gives the
     * empty-set default.
     */
    override fun setSelectedOverlays(set: HashSet<String>?) {
        selectedOverlays = set
    }

    //region Weather Tab Preference

    private var defaultLayoutPreference by StringPreference(sharedPrefsLazy, "pref_weather_default_layout", "")

    /**
     * Read-only through this class; reads "-" while the key is absent.
     */
    override val currentConditionMode by StringPreference(sharedPrefsLazy, "pref_current_condition", "-")

    /**
     * The default is the string "-1", not a number.
     */
    override val currentConditionIconCode by StringPreference(sharedPrefsLazy, "pref_current_condition_icon", "-1")

    override var autoPlayRadar by BooleanPreference(sharedPrefsLazy, "pref_auto_play_radar", true)

    private var userModifiedWeatherLayout by BooleanPreference(sharedPrefsLazy, "pref_weather_user_modified_layout", false)

    /**
     * Gson writes a null list as the text "null", and a list such as radar, hourly as a JSON array
     * of those two strings.
     */
    override fun setDefaultLayoutPreference(newList: List<String>?) {
        val newListString = gson.toJson(newList)
        defaultLayoutPreference = newListString
    }

    override fun getDefaultLayoutList(): List<String>? {
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise drop.
        val type = object : TypeToken<List<String>>() {}.type
        // While the stored text is the empty default or "null", Gson returns null; text that is
        // not valid JSON throws instead.
        return gson.fromJson(defaultLayoutPreference, type)
    }

    /**
     * One-way flag, never cleared here.
     */
    override fun markUserModifiedWeatherLayout() {
        userModifiedWeatherLayout = true
    }

    override fun isUserModifiedWeatherLayout(): Boolean {
        return userModifiedWeatherLayout
    }

    // endregion Override Functions for Weather Preference

    // Override Functions for Per-Screen Onboarding
    override fun isWeatherOnboardingCompleted(): Boolean {
        return onboardingWeatherCompleted
    }

    override fun markOnboardingWeatherCompleted() {
        onboardingWeatherCompleted = true
    }

    /**
     * Only cleared through this class, never set.
     */
    override fun isResetPending(): Boolean = resetPending

    override fun clearResetPending() {
        resetPending = false
    }
}
