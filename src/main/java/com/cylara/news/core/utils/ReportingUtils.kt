/*
 * Holds reporting values that are read lazily: the stored language, the application info, the OS
 * release, the device model, a user ID from ConfigUtils and the UTF-8 charset name. Each is
 * computed on first access and then cached, and configUtils is kept only by the userId
 * initializer.
 */
package com.cylara.news.core.utils

import android.content.Context
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils

@StabilityInferred(parameters = 0)
class ReportingUtils(
    val context: Context,
    val preferenceStorage: PreferenceStorage,
    configUtils: ConfigUtils,
) {

    companion object

    private val selectedLanguage by lazy {
        preferenceStorage.language
    }

    private val appInfo by lazy {
        context.applicationInfo
    }

    private val osVersion by lazy {
        Build.VERSION.RELEASE
    }

    private val deviceType by lazy {
        Build.MODEL
    }

    private val userId by lazy { configUtils.getUserId(context) }
    private val charSet by lazy { Charsets.UTF_8.name() }
}
