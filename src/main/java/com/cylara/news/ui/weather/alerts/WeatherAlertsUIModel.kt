package com.cylara.news.ui.weather.alerts

/** The alert counts strip on the forecast: warnings and advisories with their descriptions. */
data class WeatherAlertsUIModel(
    val warningsCount: Int,
    val advisoriesCount: Int,
    val warningsDescription: String,
    val advisoriesDescription: String,
)
