/*
 * Lists the graphs that the hourly card can switch between. Each one carries a label string, an
 * icon drawable, a short code and an analytics action name. HourlyGraphPill reads the label and
 * the icon.
 */
package com.cylara.news.ui.forecast.hourly

import com.cylara.news.R
import com.cylara.news.analytics.adobe.WeatherActionName

enum class HourlyGraphType(
    val labelResId: Int,
    val icon: Int,
    private val value: String,
    val trackingName: WeatherActionName
) {
    TEMP_PRECIP(
        R.string.hourly_card_label_precipitation,
        R.drawable.ic_rain,
        "T_P",
        WeatherActionName.PRECIPITATION
    ),
    TEMP_FEELS_LIKE(
        R.string.hourly_card_label_feels_like,
        R.drawable.ic_forecast_list_card_curved_thermometer,
        "T_F",
        WeatherActionName.FEELS_LIKE
    ),
    TEMP_HUMIDITY(
        R.string.generic_humidity,
        R.drawable.ic_forecast_list_card_droplet,
        "T_H",
        WeatherActionName.HUMIDITY
    ),
    WIND(
        R.string.hourly_card_label_wind,
        R.drawable.ic_wind,
        "W",
        WeatherActionName.WIND
    ),
    UV_INDEX(
        R.string.hourly_card_label_uv,
        R.drawable.ic_uv,
        "UV",
        WeatherActionName.UV_INDEX
    );

    /**
     * Returns the short code instead of the constant name: TEMP_PRECIP prints as "T_P", while name
     * still gives "TEMP_PRECIP".
     */
    override fun toString(): String = value
}
