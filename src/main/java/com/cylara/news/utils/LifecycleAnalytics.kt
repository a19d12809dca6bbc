/*
 * Observes a lifecycle and sends a Firebase Analytics event named "share" for every lifecycle
 * event. The event name is the parameter key and the owner's class name is its value. The observer
 * removes itself when ON_DESTROY arrives.
 */
package com.cylara.news.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

class LifecycleAnalytics(private val lifecycle: Lifecycle) : LifecycleEventObserver {

    /**
     * Created on the first lifecycle event rather than at construction.
     */
    private val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        analytics.logEvent("share") {
            param(event.name,source.javaClass.name)
        }

        // Remove this observer when the lifecycle is destroyed
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
        }
    }
}
