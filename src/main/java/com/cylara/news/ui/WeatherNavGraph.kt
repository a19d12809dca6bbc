package com.cylara.news.ui

import com.cylara.news.weather.navigation.WeatherNavRoute

/** The weather plugin's inner nav graph: it starts at the plugin's own screen. */
object WeatherNavGraph {
    val StartDestination = WeatherNavRoute.FRAGMENT_ROUTE.path
}
