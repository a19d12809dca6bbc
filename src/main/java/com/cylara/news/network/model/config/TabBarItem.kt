package com.cylara.news.network.model.config

import com.cylara.news.network.model.JsonParcelable

/**
 * A bottom tab from the config: its app link (which screen it opens), the endpoint of its
 * content, and the top navigation pages it holds.
 */
class TabBarItem(
    var id: Int = 0,
    var title: String? = null,
    var deeplink: String? = null,
    var endpoint: String? = null,
    var topNavItems: ArrayList<TopNavItem>? = null,
) : JsonParcelable()

/**
 * A page of a tab: its app link and the URL of its feed.
 */
class TopNavItem(
    var title: String? = null,
    var subtitle: String? = null,
    var deeplink: String? = null,
    var url: String? = null,
) : JsonParcelable() {
    fun fullLink(): String? = url
}
