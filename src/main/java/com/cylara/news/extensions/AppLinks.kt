package com.cylara.news.extensions

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

/** Whether the intent opens a web link (an app link) in the app. */
fun Context.isAppLinkIntent(intent: Intent): Boolean {
    val scheme = intent.data?.scheme ?: return false
    return intent.action == Intent.ACTION_VIEW &&
        (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true))
}

/** Whether the activity takes the intent as an app link to hand on to the deep link assist. */
fun FragmentActivity.handleAppLinks(intent: Intent): Boolean = isAppLinkIntent(intent)
