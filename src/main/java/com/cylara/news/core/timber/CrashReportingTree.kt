/*
 * Sends Timber logs above INFO to Crashlytics as non-fatal reports: priority, tag (empty when
 * null) and message are set as custom keys first, then the throwable, or a new Exception holding
 * the message, is recorded.
 */
package com.cylara.news.core.timber

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree: Timber.Tree() {

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
		if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return

		FirebaseCrashlytics.getInstance().apply {
			setCustomKey("priority", priority)
			setCustomKey("tag", tag ?: "")
			setCustomKey("message", message)

			if (t == null) {
				recordException(Exception(message))
			} else {
				recordException(t)
			}
		}
	}

	companion object {

	}
}
