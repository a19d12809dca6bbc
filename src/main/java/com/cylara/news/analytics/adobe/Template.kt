package com.cylara.news.analytics.adobe

/**
 * The page template a page or action belongs to; [value] is the name sent to Adobe.
 */
enum class Template(val value: String) {
    ALERT_INBOX("alert inbox"),
    FAST("fast"),
    GALLERY("gallery"),
    GENERAL_ARTICLE("general article"),
    GENERAL_VIDEO("general video"),
    LATEST("latest"),
    SCORES("scores"),
    SEARCH_LANDING("search landing"),
    SECTION_LANDING("section landing"),
    TOP_NEWS("top news"),
    VIDEOS("videos"),
    WEATHER_LANDING("weather landing")
}
