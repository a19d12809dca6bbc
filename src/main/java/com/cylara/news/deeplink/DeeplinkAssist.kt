package com.cylara.news.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.cylara.news.extensions.isAppLinkIntent
import javax.inject.Inject

/**
 * Hands the app links the home activity is opened with (at start and by new intents) to the
 * observer the home view model gives, each link once.
 */
class DeeplinkAssist @Inject constructor() {
    private var observer: Observer<Any?>? = null
    private var lastLink: Uri? = null

    fun onStart(activity: Activity, observer: Observer<Any?>) {
        this.observer = observer
        deliver(activity, activity.intent)
    }

    fun onNewIntent(activity: FragmentActivity, intent: Intent, observer: Observer<Any?>) {
        this.observer = observer
        deliver(activity, intent)
    }

    fun onDestroy() {
        observer = null
    }

    private fun deliver(activity: Activity, intent: Intent?) {
        val link = intent?.takeIf { activity.isAppLinkIntent(it) }?.data ?: return
        if (link == lastLink) return
        lastLink = link
        observer?.onChanged(link)
    }
}
