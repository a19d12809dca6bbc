/*
 * Turns a weather Observation into the ready-to-show strings of the current-conditions card. Units
 * and the dark- or light-themed condition icon are chosen when the model is built. The gradient
 * colours and the gust icon are fixed values.
 */
package com.cylara.news.ui.weather.currentcondition

import androidx.compose.ui.graphics.Color
import com.cylara.news.R
import com.cylara.news.config.ConfigUtils
import com.cylara.news.extension.isDarkMode
import com.cylara.news.network.model.Observation

/** The current-conditions card, every value formatted for display. */
data class CurrentConditionsUIModel(
    val temperature: String,
    val iconUrl: String,
    val title: String?,
    val gradientColors: List<Color>,
    val humidity: String,
    val pressure: String,
    val visibility: String,
    val windSpeed: String?,
    val windDirectionDegrees: String?,
    val windDirectionDescription: String?,
    val gustSpeed: String?,
    val isGust: Boolean,
    val gustIcon: Int,
    val feelsLike: String? = null,
) {
    companion object {
        /**
         * Missing humidity, pressure or visibility become "-", while a missing wind speed, gust or
         * feels-like stays null, and isGust is true only when windGust is present. For example,
         * humidity 65 gives "65%", and with isFahrenheit false a wind speed of 12 gives "12 km/h"
         * and feelsLikeCelsius 21 gives "21°".
         */
        fun create(observation: Observation, configUtils: ConfigUtils, isFahrenheit: Boolean): CurrentConditionsUIModel {
            // One flag drives the speed unit, the temperature format and which feels-like value is
            // read.
            val speedUnit = if (isFahrenheit) "mph" else "km/h"
            // iconUrl becomes an empty string when formatThemedAssetUrl returns null, so that
            // field is never null.
            return CurrentConditionsUIModel(
                temperature = observation.formatTemperature(isFahrenheit),
                iconUrl = configUtils.formatThemedAssetUrl(observation.iconCode, configUtils.context.isDarkMode()) ?: "",
                title = observation.condition,
                gradientColors = listOf(Color(0xFF3A7BD5), Color(0xFF1B3A66)),
                humidity = observation.humidity?.let { "$it%" } ?: "-",
                pressure = observation.pressure?.let { "$it in" } ?: "-",
                visibility = observation.visibility?.let { "$it mi" } ?: "-",
                windSpeed = observation.windSpeed?.let { "$it $speedUnit" },
                windDirectionDegrees = observation.windAngle,
                windDirectionDescription = observation.windDirection,
                gustSpeed = observation.windGust?.let { "$it $speedUnit" },
                isGust = observation.windGust != null,
                gustIcon = R.drawable.wind_arrows,
                feelsLike = (if (isFahrenheit) observation.feelsLikeFahrenheit else observation.feelsLikeCelsius)?.let { "$it°" },
            )
        }
    }
}
