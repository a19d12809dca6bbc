/*
 * Opens links in a custom tab and reports call-to-action taps to Adobe as actions. Each action
 * carries the link and position as context data, and the module and section are left out of the
 * map when they are null.
 */
package com.cylara.news.browser.customtab

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.adobe.marketing.mobile.MobileCore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Opens web pages in a custom tab.
 */
@Singleton
class CustomTabServiceController @Inject constructor() {

    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri) {
        customTabsIntent.launchUrl(activity, uri)
    }

    fun openUrl(context: Activity, uri: Uri) {
        // Uses a custom-tab intent with the builder's defaults and no extra options.
        openCustomTab(context, CustomTabsIntent.Builder().build(), uri)
    }

    /** Reports a tap on a card's call to action that leads to [ctaLinkUrl]. */
    fun trackInteraction(
        ctaHeadline: String,
        ctaLinkUrl: String,
        positionInCollection: Int,
        collectionHeadline: String?,
        navigationElement: String?,
    ) = MobileCore.trackAction(
        ctaHeadline,
        listOfNotNull(
            "nbcuots.url" to ctaLinkUrl,
            "nbcuots.position" to positionInCollection.toString(),
            collectionHeadline?.let { "nbcuots.module" to it },
            navigationElement?.let { "nbcuots.section" to it },
        ).toMap()
    )
}
