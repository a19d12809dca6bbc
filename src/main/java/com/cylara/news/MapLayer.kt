/*
 * Declares the fixed catalogue of map layers, grouped into categories, as one read-only top-level
 * list that is built when the file's class is first initialised. Each category pairs a title
 * string resource with its layers. Each layer pairs a name string with title and description
 * string resources and a drawable icon.
 */
package com.cylara.news

/**
 * Entries keep the order written here: six categories holding three temperature layers, four radar
 * layers and then one layer each for satellite, road weather, snowfall and wind speed, eleven
 * layers in all. Two radar entries share the name "Radar" and differ only in their title,
 * description and icon, so code that matches layers by name alone cannot tell them apart. The road
 * weather layer reuses the forecast advisory icon.
 */
val layerCategories = listOf(
    LayerCategory(
        R.string.layer_category_temperature_title,
        listOf(
            Layer(
                "Temperature",
                R.string.layer_temperature_title,
                R.string.layer_temperature_desc,
                R.drawable.ic_layers_temperature
            ),
            Layer(
                "TemperatureWater",
                R.string.layer_temperature_water_title,
                R.string.layer_temperature_water_desc,
                R.drawable.ic_layers_temperature_water
            ),
            Layer(
                "TemperatureLand",
                R.string.layer_temperature_land_title,
                R.string.layer_temperature_land_desc,
                R.drawable.ic_layers_temperature_land
            )
        )
    ),

    LayerCategory(
        R.string.layer_category_radar_title,
        listOf(
            Layer(
                "Radar",
                R.string.layer_normal_radar_title,
                R.string.layer_normal_radar_desc,
                R.drawable.ic_layers_radar
            ),
            Layer(
                "Radar",
                R.string.layer_australia_title,
                R.string.layer_australia_desc,
                R.drawable.ic_layers_australia
            ),
            Layer(
                "RadarSmooth",
                R.string.layer_smooth_radar_title,
                R.string.layer_smooth_radar_desc,
                R.drawable.ic_layers_radar_smooth
            ),
            Layer(
                "RadarOverSatellite",
                R.string.layer_radar_over_satellite_title,
                R.string.layer_radar_over_satellite_desc,
                R.drawable.ic_layers_radar_over_satellite
            )
        )
    ),

    LayerCategory(
        R.string.layers_category_satellite_title,
        listOf(
            Layer(
                "Satellite",
                R.string.layer_satellite_title,
                R.string.layer_satellite_desc,
                R.drawable.ic_layers_satellite
            )
        )
    ),
    LayerCategory(
        R.string.layers_category_road_weather_title,
        listOf(
            Layer(
                "RoadWeather",
                R.string.layer_road_weather_title,
                R.string.layer_road_weather_desc,
                R.drawable.ic_layers_forecast_advisory
            )
        )
    ),

    LayerCategory(
        R.string.layers_category_snowfall_title,
        listOf(
            Layer(
                "Snowfall",
                R.string.layer_snowfall_title,
                R.string.layer_snowfall_desc,
                R.drawable.ic_layers_snowfall
            )
        )
    ),
    LayerCategory(
        R.string.layers_category_wind_speed_title,
        listOf(
            Layer(
                "WindSpeed",
                R.string.layer_wind_speed_title,
                R.string.layer_wind_speed_desc,
                R.drawable.ic_layers_wind_speed
            )
        )
    )
)
