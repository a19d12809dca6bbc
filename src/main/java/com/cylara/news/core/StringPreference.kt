/*
 * Lets a nullable String property read and write one SharedPreferences key through Kotlin
 * delegation.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class StringPreference(
    lazy: Lazy<SharedPreferences>,
    key: String,
    defaultValue: String?
) : PreferenceProperty<String?>(lazy, key, defaultValue) {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        with(preferences.edit()) {
            // A null value removes the key, so the next read returns defaultValue.
            putString(key, value)
            apply()
        }
    }
}
