/*
 * Declares every setting the app reads and writes: plain values as properties, and flags and lists
 * as paired getter and setter methods. Most members are abstract, so an implementation must supply
 * each one. The development settings are the exception: they carry default accessors that read as
 * null or false and drop any write, so an implementation overrides only the ones it keeps. A
 * change is reported to listeners as the KProperty of the preference that changed.
 */
package com.cylara.news

import java.util.HashSet
import kotlin.reflect.KProperty

/** The app's stored settings; core/SharedPreferenceStorage keeps them in shared preferences. */
interface PreferenceStorage {
    var onboardingCompleted: Boolean
    /**
     * Read-only through this interface: callers cannot assign it, so its value comes only from the
     * implementation.
     */
    val adobeSiteSection: String
    var adobeSavedMonthName: String?
    var adobeTimesVisited: Int
    var adobeLastVisitDate: Long
    var adobeExpCloudId: String?
    var dismissedBreakingNewsId: Int
    var dismissedExclusiveNewsId: Int
    var dismissedBroadcastNewsId: Int
    var selectedRadarLayerName: String?
    var selectedOverlays: Set<String>?
    var selectedMapType: String?
    var lastVisitTime: Long
    var usPrivacy: String?
    var uniqueDeviceId: String?
    var twcOneTimeUnsubscribe: Boolean
    var fcmToken: String?
    var alertInboxLastVisitTime: Long
    var webTextZoomLevel: Int
    var showFahrenheitValues: Boolean
    var isVideoAutoPlayEnabled: Boolean
    var videoAutoPlayFlag: Int
    var weatherHourlyGraphType: String?
    var lastUpdatedConfigTime: Long
    var versionName: String?
    var isOneTimeAlertInboxClear: Boolean
    var onGoingRefreshInterval: Int
    var isOngoingNotificationEnabled: Boolean
    var homePage: String?
    var weatherAlerts: Set<String>?
    var isAlertsEnabled: Boolean
    var isInAppMessagingEnabled: Boolean
    var language: String?
    var legacyFlag: Boolean
    var updatePromptShown: Boolean
    var updatePromptResult: Boolean
    /**
     * This run of vals, from isRemoteConfigDisabled to currentConditionIconCode, is read-only
     * here. Callers can only observe these values; whatever sets them lies inside the
     * implementation.
     */
    val isRemoteConfigDisabled: Boolean
    val isDebugOverrideEnabled: Boolean
    val isLegacyMigrationNeeded: Boolean
    val isAdobeTrackingDisabled: Boolean
    val currentConditionMode: String?
    val currentConditionIconCode: String?
    var autoPlayRadar: Boolean

    // Development settings: only DevSharedPreferenceStorage stores them.
    var apiSubDomain: String?
        get() = null
        set(value) {}
    /**
     * Each default reads false and ignores the assigned value, so storage that does not override
     * these runs with every development switch off.
     */
    var useAdobeDevConfig: Boolean
        get() = false
        set(value) {}
    var showTestAds: Boolean
        get() = false
        set(value) {}
    var checkForAppCenterUpdates: Boolean
        get() = false
        set(value) {}
    var showOnboardingForTesting: Boolean
        get() = false
        set(value) {}
    var useOneTrustDevEnv: Boolean
        get() = false
        set(value) {}
    var useFwDevConfig: Boolean
        get() = false
        set(value) {}
    var showAppCenterUpdateMessage: Boolean
        get() = false
        set(value) {}

    fun setRDPAdsValue(rdpAds: Int)
    fun resetVersionName()
    fun isPendingUpdateFlag(): Boolean
    fun setPendingUpdateFlag(pendingUpdateFlag: Boolean)
    fun setRegisteredForTwcAlerts()
    fun isAdobeOldVisitor(): Boolean
    fun setAdobeIsOldVisitor()
    fun setOnboardingCompleted()
    fun isPendingNotificationFlag(): Boolean
    fun clearPendingNotificationFlag()
    /**
     * Takes a java.util.HashSet, which is why HashSet is imported above; this sits alongside the
     * setter of the selectedOverlays property.
     */
    fun setSelectedOverlays(set: HashSet<String>?)
    fun setDefaultLayoutPreference(newList: List<String>?)
    fun getDefaultLayoutList(): List<String>?
    fun markUserModifiedWeatherLayout()
    fun isUserModifiedWeatherLayout(): Boolean
    fun isWeatherOnboardingCompleted(): Boolean
    fun markOnboardingWeatherCompleted()
    fun isResetPending(): Boolean
    fun clearResetPending()
    fun saveFirebaseInstallationId(id: String)

    /**
     * The listener gets the property itself rather than a key string, so it can compare what it
     * receives with a reference such as PreferenceStorage::language.
     */
    interface PreferenceChangeListener {
        fun onPreferenceChanged(property: KProperty<*>)
    }
}
