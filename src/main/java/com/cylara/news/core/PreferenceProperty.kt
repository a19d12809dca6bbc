/*
 * Holds the key, default and preferences shared by each typed preference delegate.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import kotlin.Lazy
import kotlin.properties.ReadWriteProperty

abstract class PreferenceProperty<T>(
        preferences: Lazy<SharedPreferences>,
        val key: String,
        val defaultValue: T
) : ReadWriteProperty<Any, T> {
    /**
     * Resolving the Lazy here loads the preferences when the delegate is built, not on its first
     * read.
     */
    val preferences: SharedPreferences = preferences.value
}
