package com.cylara.news

/**
 * The app's stored settings and state.
 */
interface PreferenceStorage {
    var lastUpdatedConfigTime: Long
}
