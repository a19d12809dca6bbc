package com.cylara.news.config

/**
 * Told when a config fetch ends, with whether it succeeded.
 */
interface ConfigChangeListener {
    fun onConfigFetched(success: Boolean)
}
