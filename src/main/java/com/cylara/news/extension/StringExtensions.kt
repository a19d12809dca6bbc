package com.cylara.news.extension

/**
 * The syndication id of a content item from its network object id: the id after a namespace
 * prefix (`namespace:id`), or the whole id when it has none.
 */
fun String.toSyndicateId(): String = substringAfterLast(':').trim()

/** A forecast value as shown: the value, or empty when the forecast has none. */
fun String?.toDisplayValue(): String = this ?: ""
