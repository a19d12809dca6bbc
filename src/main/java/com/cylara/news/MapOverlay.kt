/*
 * Declares the fixed catalogue of map overlays as one read-only top-level list, built when the
 * file's class is first initialised. It has the same shape as the layer list: each category holds
 * a title string resource and its overlays, and each overlay holds a name, title and description
 * string resources and a drawable icon.
 */
package com.cylara.news

/**
 * Entries keep the written order: three categories with three severe overlays (storm tracks,
 * lightning, tropical tracks), two traffic overlays and six weather-alert overlays, eleven in all.
 * Every overlay name here is distinct, so a name identifies exactly one overlay. The weather-alert
 * overlays take their icons from the alert drawables rather than the layers drawables.
 */
val overlayCategories = listOf(
    OverlayCategory(
        R.string.overlay_category_severe_title,
        listOf(
            Overlay(
                "StormTracks",
                R.string.overlay_storm_tracks_title,
                R.string.overlay_storm_tracks_desc,
                R.drawable.ic_layers_storm_tracks
            ),
            Overlay(
                "Lightning",
                R.string.overlay_lightning_title,
                R.string.overlay_lightning_desc,
                R.drawable.ic_layers_lightning
            ),
            Overlay(
                "TropicalTracks",
                R.string.overlay_tropical_tracks_title,
                R.string.overlay_tropical_tracks_desc,
                R.drawable.ic_layers_tropical_tracks
            ),
        )
    ),

    OverlayCategory(
        R.string.overlay_category_traffic_title,
        listOf(
            Overlay(
                "TrafficFlows",
                R.string.overlay_traffic_flow_title,
                R.string.overlay_traffic_flow_desc,
                R.drawable.ic_layers_traffic_flow
            ),
            Overlay(
                "TrafficIncidents",
                R.string.overlay_traffic_incidents_title,
                R.string.overlay_traffic_incidents_desc,
                R.drawable.ic_layers_traffic_incidents
            )
        )
    ),


    OverlayCategory(
        R.string.overlay_category_advisory_title,
        listOf(
            Overlay(
                "WeatherAlertsMarine",
                R.string.overlay_weather_alerts_marine_title,
                R.string.overlay_weather_alerts_marine_desc,
                R.drawable.ic_alert_marine
            ),
            Overlay(
                "WeatherAlertsFlood",
                R.string.overlay_weather_alerts_flood_title,
                R.string.overlay_weather_alerts_flood_desc,
                R.drawable.ic_alert_flood
            ),
            Overlay(
                "WeatherAlertsOther",
                R.string.overlay_weather_alerts_other_title,
                R.string.overlay_weather_alerts_other_desc,
                R.drawable.ic_alert_other
            ),
            Overlay(
                "WeatherAlertsSevere",
                R.string.overlay_weather_alerts_severe_title,
                R.string.overlay_weather_alerts_severe_desc,
                R.drawable.ic_alert_severe
            ),
            Overlay(
                "WeatherAlertsTropical",
                R.string.overlay_weather_alerts_tropical_title,
                R.string.overlay_weather_alerts_tropical_desc,
                R.drawable.ic_alert_tropical
            ),
            Overlay(
                "WeatherAlertsWinter",
                R.string.overlay_weather_alerts_winter_title,
                R.string.overlay_weather_alerts_winter_desc,
                R.drawable.ic_alert_winter
            )
        )
    )

)
