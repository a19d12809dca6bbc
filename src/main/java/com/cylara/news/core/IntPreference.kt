/*
 * Binds an Int property to one SharedPreferences key, returning the default when the key is absent
 * and saving every assignment through an asynchronous edit.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.Lazy
import kotlin.reflect.KProperty

class IntPreference(
    preferences: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Int
) : PreferenceProperty<Int>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.edit { putInt(key, value) }
    }
}
