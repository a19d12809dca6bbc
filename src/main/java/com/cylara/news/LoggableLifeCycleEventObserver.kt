/*
 * Logs a fixed debug message for each lifecycle event delivered to it, but only while its private
 * flag is set.
 */
package com.cylara.news

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

open class LoggableLifeCycleEventObserver : LifecycleEventObserver {
    private val loggingEnabled: Boolean = false
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (this.loggingEnabled) {
            // The when covers every Lifecycle.Event value; the source owner is not used, so the
            // messages do not say which owner emitted them.
            when (event) {
                Lifecycle.Event.ON_CREATE -> Timber.d("NbcNews - On Create")
                Lifecycle.Event.ON_START -> Timber.d("NbcNews - On Start")
                Lifecycle.Event.ON_RESUME -> Timber.d("NbcNews - On Resume")
                Lifecycle.Event.ON_PAUSE -> Timber.d("NbcNews - On Pause")
                Lifecycle.Event.ON_STOP -> Timber.d("NbcNews - On Stop")
                Lifecycle.Event.ON_DESTROY -> Timber.d("NbcNews - On Destroy")
                Lifecycle.Event.ON_ANY -> Timber.d("NbcNews - On Any")
            }
        }
    }

}
