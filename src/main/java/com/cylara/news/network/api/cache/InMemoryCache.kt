package com.cylara.news.network.api.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps answers in memory by key. put replaces the entry; store is the hook for later pages of
 * the same key, and by default replaces it too.
 */
open class InMemoryCache<K : Any, V : Any> {
    private val entries = ConcurrentHashMap<K, V>()

    fun put(key: K, value: V) {
        entries[key] = value
    }

    open fun store(key: K, value: V) = put(key, value)

    operator fun get(key: K): V? = entries[key]
}
