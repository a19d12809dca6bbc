// Stand-in for the OneTrust headless SDK's logger (the SDK is served by no registry).
package com.onetrust.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    /** Logs [message] under [tag] at the android.util.Log [level] (3 debug ... 6 error). */
    @JvmStatic
    fun a(level: Int, tag: String, message: String) {
        Log.println(level, tag, message)
    }
}
