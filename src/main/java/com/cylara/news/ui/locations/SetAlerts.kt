package com.cylara.news.ui.locations

import com.cylara.news.R
import com.cylara.news.analytics.adobe.WeatherActionName

/** The kinds of weather alert a location can be registered for. */
enum class Alert { STATION_ALERTS, SEVERE_WEATHER, LIGHTNING, PRECIPITATION }

/** One alert switch: its kind, its texts (resources, or the server's for a station alert) and its state. */
data class SetAlerts(
    val alert: Alert,
    val titleRes: Int,
    val descriptionRes: Int,
    val titleText: String? = null,
    val descriptionText: String? = null,
    val trackingValue: WeatherActionName? = null,
) {
    var enabled: Boolean = false
}

/** The alerts every saved location offers. */
val alerts = listOf(
    SetAlerts(Alert.SEVERE_WEATHER, R.string.alert_severe_weather_title, R.string.alert_severe_weather_description),
    SetAlerts(Alert.LIGHTNING, R.string.alert_lightning_title, R.string.alert_lightning_description),
    SetAlerts(Alert.PRECIPITATION, R.string.alert_precipitation_title, R.string.alert_precipitation_description,
        trackingValue = WeatherActionName.PRECIPITATION),
)
