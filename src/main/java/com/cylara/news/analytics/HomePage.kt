package com.cylara.news.analytics

/**
 * The tab the home screen opens on; [value] is what the preferences keep.
 */
enum class HomePage(val value: String) {
    NEWS("news"),
    VIDEO("video"),
    FAST_CHANNEL("fast channel"),
    WEATHER("weather"),
    SCORES("scores");

    companion object {
        /** The page kept under [value]; news when none or an unknown one is kept. */
        fun fromValue(value: String?): HomePage = entries.firstOrNull { it.value == value } ?: NEWS
    }
}
