package com.cylara.news.weather.navigation

/** The detail pages of the weather settings, in menu order. */
enum class WeatherSettingsDetail {
    Reorder,
    Units,
    Locations,
    Alerts,
    WeatherOnboarding,
}
