/*
 * Timber debug tree whose log throws NullPointerException on every call; the companion holds
 * maxLogFiles, zero, read by the log tasks.
 */
package com.cylara.news.core.timber

import java.util.Date
import timber.log.Timber

class FileLoggingTree: Timber.DebugTree() {


    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (tag != null) throw NullPointerException()

        val time = Date()
        throw NullPointerException()
    }

    companion object {
        internal val maxLogFiles = 0
    }
}
