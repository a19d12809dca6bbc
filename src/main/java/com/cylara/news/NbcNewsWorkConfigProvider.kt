/*
 * Supplies the WorkManager configuration, using the application's worker factory with debug-level
 * logging, and a boolean read from resources.
 */
package com.cylara.news

import android.util.Log
import androidx.work.Configuration

val workConfigProvider = { application: NbcNews ->
    Configuration.Builder()
        .setMinimumLoggingLevel(Log.DEBUG)
        .setWorkerFactory(application.workerFactory)
        .build()
}

val upgradeFlagProvider = { application: NbcNews ->
    application.resources.getBoolean(R.bool.default_flag)
}
