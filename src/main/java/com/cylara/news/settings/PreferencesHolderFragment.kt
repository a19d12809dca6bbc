package com.cylara.news.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.cylara.news.home.R

/**
 * A preference list that sets up its preference manager before its preferences are loaded; a
 * screen that overrides [configurePreferenceManager] calls [loadPreferences] itself.
 */
abstract class PreferencesHolderFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        configurePreferenceManager()
    }

    open fun configurePreferenceManager() = loadPreferences()

    fun loadPreferences() = addPreferencesFromResource(R.xml.debug_preferences)
}
