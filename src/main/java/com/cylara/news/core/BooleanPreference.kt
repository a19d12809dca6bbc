/*
 * Stores one Boolean preference behind a property delegate, reading the saved value or the default
 * and writing on each assignment.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.Lazy
import kotlin.reflect.KProperty

class BooleanPreference(
    preferences: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Boolean
) : PreferenceProperty<Boolean>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // edit applies asynchronously, so later reads see the new value before it reaches disk.
        preferences.edit { putBoolean(key, value) }
    }
}
