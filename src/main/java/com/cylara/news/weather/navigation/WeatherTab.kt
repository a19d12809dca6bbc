package com.cylara.news.weather.navigation

/** The weather screen's filter tabs, by the value of their "filter" query parameter. */
enum class WeatherTab(val value: String) {
    FORECAST("forecast"),
    RADAR("radar"),
}
