package com.cylara.news.weather.navigation

import com.cylara.news.model.room.Location

/**
 * The weather plugin's routes: its own screen (with an optional "filter" tab) and the dialogs it
 * opens through the host's dialog route.
 */
sealed class WeatherNavRoute(val route: String) {
    val path: String get() = route

    object FRAGMENT_ROUTE : WeatherNavRoute("weather?filter={filter}")

    class TenDay(val location: Int) : WeatherNavRoute("10_Day_Details")

    class Settings(val extra: WeatherSettingsDetail?) : WeatherNavRoute("weather_settings")

    class SaveLocation(val location: Location) : WeatherNavRoute("saved_location")
}

