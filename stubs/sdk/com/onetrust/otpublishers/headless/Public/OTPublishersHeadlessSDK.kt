// Stand-in for the OneTrust headless SDK's public entry point (the SDK is served by no registry).
// It keeps the start parameters and the consent values in the app's own SharedPreferences and
// answers reads from them. It fetches nothing: the domain's consent configuration (group data,
// banner and preference-centre texts) is never downloaded, so group data stays empty, and its
// screens are not rebuilt, so a request to show one is only logged.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Records the domain and language the app starts with and answers through [callback]. */
    fun startSDK(
        storageLocation: String,
        domainIdentifier: String,
        languageCode: String,
        params: Any?,
        callback: OTCallback?
    ) {
        if (domainIdentifier.isBlank()) {
            callback?.onFailure(OTResponse(TYPE, 400, "Empty domain identifier", null))
            return
        }
        preferences.edit()
            .putString(KEY_LOCATION, storageLocation)
            .putString(KEY_DOMAIN, domainIdentifier)
            .putString(KEY_LANGUAGE, languageCode)
            .apply()
        callback?.onSuccess(OTResponse(TYPE, 200, "SDK started", domainIdentifier))
    }

    /** 1 consent given, 0 refused, -1 when no consent has been stored for [groupId]. */
    fun getConsentStatusForGroupId(groupId: String): Int =
        preferences.getInt(KEY_GROUP + groupId, -1)

    /** The domain's group texts; empty, since no domain configuration is downloaded. */
    fun getDomainGroupData(): JSONObject = JSONObject()

    /** A script that hands the stored group consents to a web page. */
    fun getOTConsentJSForWebView(): String {
        val groups = JSONObject()
        preferences.all.forEach { (key, value) ->
            if (key.startsWith(KEY_GROUP)) groups.put(key.removePrefix(KEY_GROUP), value)
        }
        return "window.OneTrustAppConsent = " +
            JSONObject().put("domain", preferences.getString(KEY_DOMAIN, null) ?: "")
                .put("groups", groups) + ";"
    }

    fun setupUI(activity: FragmentActivity, uiType: Int) {
        Log.d(TAG, "setupUI type $uiType for ${activity.javaClass.simpleName}")
    }

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        Log.d(TAG, "Preference center requested by ${activity.javaClass.simpleName}")
    }

    private companion object {
        const val TAG = "OneTrust"
        const val TYPE = "OneTrust"
        const val PREFERENCES = "onetrust_stand_in"
        const val KEY_LOCATION = "storage_location"
        const val KEY_DOMAIN = "domain_identifier"
        const val KEY_LANGUAGE = "language"
        const val KEY_GROUP = "group:"
    }
}
