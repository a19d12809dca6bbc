/*
 * Binds a Long property to one SharedPreferences key: reads return the stored Long, or the default
 * when the key is absent, and each assignment is saved through an asynchronous edit.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.Lazy
import kotlin.reflect.KProperty

class LongPreference(
    preferences: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Long
) : PreferenceProperty<Long>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.edit { putLong(key, value) }
    }
}
