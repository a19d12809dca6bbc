/*
 * Gson models for one feed page, where every field is nullable and defaults to null when its JSON
 * key is missing. NewsFeed wraps a Data block whose items are read through the kind-based factory
 * in BaseApiClient.gson, so each item arrives as its subtype.
 */
package com.cylara.news.network.model

/**
 * One page of a feed: where it came from and its data block.
 */
class NewsFeed(
    var url: String? = null,
    var source: String? = null,
    var feedId: String? = null,
    var data: Data? = null,
)

/**
 * Its own data field lets one Data block hold another of the same shape.
 */
class Data(
    var meta: Meta? = null,
    var items: MutableList<NewsFeedItem>? = null,
    var pagination: Pagination? = null,
    var error: FeedError? = null,
    var data: Data? = null,
)

class FeedError(var message: String? = null)

/**
 * Every field stays null when the feed sends no pagination values.
 */
class Pagination(
    var page: Int? = null,
    var next: String? = null,
    var totalCount: Int? = null,
)

/**
 * Page metadata; sponsor reuses the Sponsor holder below.
 */
class Meta(
    var id: String? = null,
    var url: String? = null,
    var link: String? = null,
    var title: String? = null,
    var pageName: String? = null,
    var section: String? = null,
    var sectionName: String? = null,
    var source: String? = null,
    var feedId: String? = null,
    var context: String? = null,
    var sponsor: Sponsor? = null,
)

class Sponsor(var id: String? = null, var name: String? = null)
