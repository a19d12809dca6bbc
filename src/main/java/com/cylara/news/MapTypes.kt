/*
 * Lists the three base map choices (light, dark and satellite dark) in fixed order; JvmName
 * exposes the list to Java through MapTypeKt.
 */
@file:JvmName("MapTypeKt")

package com.cylara.news

import com.cylara.news.analytics.adobe.WeatherActionName

val mapTypes = listOf(
    MapType("Light", R.string.main_light_map, R.drawable.ic_map_light, WeatherActionName.LIGHT),
    MapType("Dark", R.string.main_dark_map, R.drawable.ic_map_dark, WeatherActionName.DARK),
    MapType("SatelliteDark", R.string.main_satellite_dark_map, R.drawable.ic_map_satellite_dark, WeatherActionName.SATELLITE)
)
