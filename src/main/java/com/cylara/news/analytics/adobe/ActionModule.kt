package com.cylara.news.analytics.adobe

/**
 * The module of the screen an action is taken in; [value] is the name sent to Adobe.
 */
enum class ActionModule(val value: String) {
    CONTENT_CLICK("content click"),
    HOURLY_FORECAST_SWIPE("hourly forecast swipe"),
    HOURLY_WEATHER_DETAILS("hourly weather details"),
    LOCATION_DROP_DOWN("location drop down"),
    PAGE_SWIPE("page swipe"),
    RADAR_BUBBLE("radar bubble"),
    RADAR_CLICK("radar click"),
    RADAR_MAP_DETAILS("radar map details"),
    RADAR_SETTINGS("radar settings"),
    RADAR_SETTINGS_TAB("radar settings tab"),
    REORDER_FEED("reorder feed"),
    SEE_MORE("see more"),
    SETTINGS("settings"),
    TEMP_CELSIUS("temp celsius"),
    TEMP_FAHRENHEIT("temp fahrenheit"),
    TEN_DAY_FORECAST("ten day forecast")
}
