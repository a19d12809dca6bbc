/*
 * Defines the weather screen's modules. Each one binds a key string, a label string resource, an
 * analytics action, an illustration drawable and a flag saying whether the user may reorder it.
 * fromModuleNames turns a list of keys into modules, keeping the input order.
 */
package com.cylara.news.ui.forecast

import com.cylara.news.R
import com.cylara.news.analytics.adobe.WeatherActionName

/**
 * displayName and layoutImage are Android resource IDs, not the text or image themselves.
 * isReorderable is true unless an entry sets it otherwise.
 */
enum class WeatherModule(
    val moduleName: String,
    val displayName: Int,
    val trackingName: WeatherActionName,
    val layoutImage: Int,
    val isReorderable: Boolean = true,
) {
    /**
     * This is the only entry marked as not reorderable.
     */
    CURRENT_CONDITIONS(
        moduleName = "",
        displayName = R.string.current_conditions_forecast,
        trackingName = WeatherActionName.EMPTY,
        layoutImage = R.drawable.image_current_weather,
        isReorderable = false,
    ),
    HOURLY_FORECAST(
        moduleName = "hourlyForecast",
        displayName = R.string.hourly_forecast,
        trackingName = WeatherActionName.HOURLY,
        layoutImage = R.drawable.image_hourly_weather,
    ),
    VIDEO_FORECAST(
        moduleName = "videoForecast",
        displayName = R.string.video_forecast,
        trackingName = WeatherActionName.VIDEO,
        layoutImage = R.drawable.image_weather_video,
    ),
    INTERACTIVE_RADAR(
        moduleName = "interactiveRadar",
        displayName = R.string.interactive_radar,
        trackingName = WeatherActionName.RADAR,
        layoutImage = R.drawable.image_weather_radar,
    ),
    TEN_DAY_FORECAST(
        moduleName = "tenDayForecast",
        displayName = R.string.ten_day_forecast,
        trackingName = WeatherActionName.TEN_DAY,
        layoutImage = R.drawable.image_ten_day_forecast,
    ),
    /**
     * The key and tracking action say maps while the entry is named GALLERY, so look entries up by
     * key, not by enum name.
     */
    GALLERY(
        moduleName = "weatherMaps",
        displayName = R.string.weather_gallery,
        trackingName = WeatherActionName.MAPS,
        layoutImage = R.drawable.image_weather_maps,
    ),
    MEET_THE_TEAM(
        moduleName = "meetTheTeam",
        displayName = R.string.meet_the_team,
        trackingName = WeatherActionName.METS,
        layoutImage = R.drawable.image_meet_the_team,
    ),
    ;

    companion object {
        fun fromModuleNames(moduleNames: List<String>?): List<WeatherModule> {
            // Keys match exactly and case-sensitively. Unknown keys are dropped, repeated keys
            // yield repeated modules, and a null list yields an empty one. For example,
            // ["videoForecast", "foo", "hourlyForecast"] gives [VIDEO_FORECAST, HOURLY_FORECAST].
            return moduleNames?.mapNotNull { name ->
                entries.firstOrNull { it.moduleName == name }
            } ?: emptyList()
        }
    }
}
