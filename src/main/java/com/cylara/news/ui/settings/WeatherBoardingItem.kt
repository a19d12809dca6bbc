/*
 * Defines the fixed weather onboarding content as a top-level read-only list of five
 * WeatherOnboardingItem values. Each value pairs an icon drawable with title and description
 * string resources.
 */
package com.cylara.news.ui.settings

import com.cylara.news.R

/**
 * Entries are kept in the order current conditions, radar, alerts, videos, allocations. The list
 * is created once and cannot be changed at runtime.
 */
val WeatherOnboardingItems = listOf(
    WeatherOnboardingItem(
        drawableId = R.drawable.icon_onboarding_current_cond,
        title = R.string.weather_onboarding_current_conditions_title,
        description = R.string.weather_onboarding_current_conditions_description
    ),
    WeatherOnboardingItem(
        drawableId = R.drawable.icon_onboarding_radar,
        title = R.string.weather_onboarding_radar_title,
        description = R.string.weather_onboarding_radar_description
    ),
    WeatherOnboardingItem(
        drawableId = R.drawable.icon_onboarding_alerts,
        title = R.string.weather_onboarding_alerts_title,
        description = R.string.weather_onboarding_alerts_description
    ),
    WeatherOnboardingItem(
        drawableId = R.drawable.icon_onboarding_videos,
        title = R.string.weather_onboarding_videos_title,
        description = R.string.weather_onboarding_videos_description
    ),
    WeatherOnboardingItem(
        drawableId = R.drawable.icon_onboarding_allocations,
        title = R.string.weather_onboarding_allocations_title,
        description = R.string.weather_onboarding_allocations_description
    )
)
