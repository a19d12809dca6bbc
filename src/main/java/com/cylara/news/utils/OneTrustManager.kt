package com.cylara.news.utils

import android.content.Context
import com.criteo.publisher.Criteo
import com.cylara.news.PreferenceStorage
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import timber.log.Timber

/**
 * [OneTrustManager] is responsible for bootstrapping and configuring the OneTrust SDK.
 * Handles OneTrust initialization and Criteo privacy state synchronization.
 *
 * Manages OneTrust initialization based on the app environment.
 */
class OneTrustManager(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val language: String
) {

    private var initialized = false
    private var retryCount = 0

    /**
     * Initializes the OneTrust SDK using the provided identifier.
     *
     * Initializes the OneTrust SDK using a production or staging identifier.
     * Retries initialization up to 2 times if an attempt fails.
     * Also applies Criteo's user opt-out privacy setting based on consent group status.
     */
    fun initializeOneTrust(identifier: String) {

        // Once a start succeeds, later calls do nothing.
        if (initialized) return

        // Load environment setting saved in user pref
        val isTestProfile = preferenceStorage.useOneTrustDevEnv
        // The suffix is stripped first so a passed "-test" identifier does not end up doubled; for
        // example "abc-test" with the test profile gives "abc-test", without it gives "abc".
        val baseIdentifier = identifier.removeSuffix("-test")
        val oneTrustID = if (isTestProfile == true) "$baseIdentifier-test" else baseIdentifier

        Timber.d(
            "Environment - %s, Identifier - %s",
            if (preferenceStorage.useOneTrustDevEnv) "Test" else "Prod",
            oneTrustID
        )

        val callback = object : OTCallback {
            // Success
            override fun onSuccess(otSuccessResponse: OTResponse) {
                Timber.d(otSuccessResponse.toString())
                // initialized is set only in the callback, so calls made before it fires start the
                // SDK again.
                initialized = true
            }

            // Failure
            override fun onFailure(otErrorResponse: OTResponse) {
                Timber.d(otErrorResponse.toString())

                // On failure, retry two times
                if (retryCount++ < 2) initializeOneTrust(identifier)
            }
        }

        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        val domainStorageUrl = "cdn.cookielaw.org" // Primary Domain Storage URL
        otPublishersHeadlessSDK.startSDK(domainStorageUrl, oneTrustID, language, null, callback)

        // User privacy opt out group
        val privacyOptInID = "SPD_BG"
        // The status is read right after startSDK returns, without waiting for the callback.
        val userPrivacyOptIncStatus = otPublishersHeadlessSDK.getConsentStatusForGroupId(privacyOptInID)

        // Set the US Privacy opt-out state for the current user.
        // If the userPrivacyOptIncStatus == 0, the user has opted out of the sale of personal information.
        //   If the userPrivacyOptIncStatus == 1, the user has not opted out of the sale of personal information.

        Criteo.getInstance().setUsPrivacyOptOut(userPrivacyOptIncStatus == 0)
    }
}
