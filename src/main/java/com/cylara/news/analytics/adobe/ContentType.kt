package com.cylara.news.analytics.adobe

/**
 * The kind of content a page or action belongs to; [value] is the name sent to Adobe.
 */
enum class ContentType(val value: String) {
    ARTICLE("article"),
    ARTICLE_LEAD_VIDEO("article lead video"),
    FAST("fast"),
    GALLERY("gallery"),
    HOME("home"),
    SCORES("scores"),
    SEARCH_PAGE("search page"),
    SECTION("section"),
    SETTINGS("settings"),
    VIDEO("video"),
    WEATHER("weather")
}
