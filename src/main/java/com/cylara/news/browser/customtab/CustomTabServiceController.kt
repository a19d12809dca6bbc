package com.cylara.news.browser.customtab

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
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
        openCustomTab(context, CustomTabsIntent.Builder().build(), uri)
    }
}
