/*
 * Lets a nullable string-set property read and write one SharedPreferences key through Kotlin
 * delegation.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class StringSetPreference(
    lazy: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Set<String>?
) : PreferenceProperty<Set<String>?>(lazy, key, defaultValue) {
    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String>? {
        return preferences.getStringSet(key, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>?) {
        with(preferences.edit()) {
            // A null value removes the key, so later reads fall back to defaultValue, for example
            // an empty set or null.
            putStringSet(key, value)
            apply()
        }
    }
}
