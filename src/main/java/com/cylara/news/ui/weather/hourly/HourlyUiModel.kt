/*
 * Turns a forecast's current observation and its hourly observations into display rows of
 * preformatted text, drawable and color resource ids, and visibility flags. populateHourlyItems
 * gives back nothing and instead stores the rows in the given ForecastUiModel's hourlyUiModels, so
 * callers read the result from that model after the call. Temperatures follow the stored
 * Fahrenheit preference, and icon URLs follow the dark-mode state of ConfigUtils' context. UV
 * description and tint come from a private band lookup that returns a UvIndexDataItem.
 */
package com.cylara.news.ui.weather.hourly

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.config.ConfigUtils
import com.cylara.news.extension.isDarkMode
import com.cylara.news.network.model.Observation
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.ui.forecast.ForecastUiModel
import java.util.Locale

/**
 * One display row per observation; every field is ready to bind, with missing data already
 * replaced by defaults such as "0", "" or 0.
 */
data class HourlyUiModel(
    val condition: String,
    val temp: String,
    val icon: String?,
    val title: String,
    val precipitation: String,
    @DrawableRes val precipitationIcon: Int,
    val precipitationAlpha: Float,
    @ColorRes val uvIndexIconTint: Int,
    @DrawableRes val uvIndexIcon: Int,
    val uvIndexValue: String,
    @StringRes val uvIndexDescResId: Int,
    val isCurrentHourCondition: Boolean,
    val windSpeed: String,
    val windAngle: String,
    val windDirection: String,
    val dewPoint: String,
    val humidity: Int,
    val feelsLike: Int,
) {
    companion object {
        /**
         * Each call replaces model.hourlyUiModels entirely; a null forecast, or one with neither
         * current nor hourly data, leaves it as an empty list.
         */
        fun populateHourlyItems(
            forecast: WeatherForecast?,
            model: ForecastUiModel,
            preferenceStorage: PreferenceStorage,
            configUtils: ConfigUtils,
            appContext: Context
        ) {
            // The current observation is added before the hourly ones, so index 0 is the "now"
            // row; if currentObservation is null, the first hourly observation takes index 0 and
            // the "now" label.
            val hourlyForecasts = mutableListOf<Observation>()
            forecast?.let {
                forecast.currentObservation?.let(hourlyForecasts::add)
            }
            forecast?.let {
                forecast.hourlyObservations?.let(hourlyForecasts::addAll)
            }

            model.hourlyUiModels = hourlyForecasts.mapIndexed { index, observation ->
                val isCurrentHour = index == 0
                val formattedPrecipChance = observation.precipChance
                // A precip chance of "0" or an empty value counts as not visible, which later
                // drives the alpha to 0.
                val isVisiblePrecipChance = !formattedPrecipChance.isNullOrEmpty() && formattedPrecipChance != "0"
                val uvIndexDataItem = getUvIndexDataItem(observation.uvIndex)
                val observationCondition = observation.condition ?: ""
                val formattedTemp = observation.formatTemperature(preferenceStorage.showFahrenheitValues)
                // A null asset URL from the formatter becomes an empty string, so icon is never
                // null here.
                val darkModeAsset = configUtils.formatThemedAssetUrl(observation.iconCode, configUtils.context.isDarkMode()) ?: ""

                var formattedTime: String
                if (isCurrentHour) {
                    // Row 0 always shows the uppercase "now" text instead of a clock time,
                    // whatever its observation time holds.
                    formattedTime = appContext.getString(R.string.now).uppercase(Locale.ROOT)
                } else {
                    val timeString = observation.time
                    // Joins the time with the first letter of amPm in lowercase; for example, time
                    // "3:00" with amPm "PM" gives "3:00p", and a null time gives "".
                    formattedTime = timeString?.let {
                        "${it.time}${it.amPm?.first()?.lowercase()}"
                    } ?: ""
                }
                // The percent text is built for every row; whether it shows is decided by
                // precipitationAlpha, not by this string.
                val formattedPrecipitation = "${observation.precipChance}%"
                val precipitationIcon = when (observation.precipType) {
                    "rain" -> R.drawable.ic_rainwater_17
                    "snow" -> R.drawable.ic_snow_1
                    else -> R.drawable.ic_cloudy_1
                }
                // Alpha 0 hides precipitation for the current-hour row and for any row whose
                // chance is empty or "0"; every other row gets 1.
                val precipitationAlpha = if (isCurrentHour || !isVisiblePrecipChance) 0.0f else 1.0f
                // Null is treated as -1, so null or negative UV shows "-"; for example, 5 shows
                // "5".
                val formattedUvIndex = if ((observation.uvIndex ?: -1) >= 0) observation.uvIndex.toString() else "-"
                // Only a non-null, non-negative index gets the ic_sun_9 drawable; null and
                // negative values get the sun drawable.
                val uvIndexIcon = when (observation.uvIndex) {
                    null -> R.drawable.sun
                    else -> if ((observation.uvIndex ?: 0) >= 0) R.drawable.ic_sun_9 else R.drawable.sun
                }
                // Missing wind speed and angle both fall back to "0".
                val formattedWindSpeed = observation.windSpeed ?: "0"
                val formattedWindAngle = observation.windAngle ?: "0"
                // A missing dew point shows as "0°".
                val formattedDewPoint = "${observation.dewPoint ?: 0}°"
                val formattedHumidityPercent = observation.humidity?.toInt() ?: 0
                val formattedWindDirection = observation.windDirection ?: ""
                // Feels-like uses the same Fahrenheit preference as temp, and a null value becomes
                // 0.
                val formattedFeelsLikePercent =
                    (if (preferenceStorage.showFahrenheitValues) observation.feelsLikeFahrenheit else observation.feelsLikeCelsius)?.toInt()
                        ?: 0

                HourlyUiModel(
                    condition = observationCondition,
                    temp = formattedTemp,
                    icon = darkModeAsset,
                    title = formattedTime,
                    precipitation = formattedPrecipitation,
                    precipitationIcon = precipitationIcon,
                    precipitationAlpha = precipitationAlpha,
                    uvIndexIconTint = uvIndexDataItem.iconTint,
                    uvIndexIcon = uvIndexIcon,
                    uvIndexValue = formattedUvIndex,
                    uvIndexDescResId = uvIndexDataItem.descResId,
                    isCurrentHourCondition = isCurrentHour,
                    windSpeed = formattedWindSpeed,
                    windAngle = formattedWindAngle,
                    windDirection = formattedWindDirection,
                    dewPoint = formattedDewPoint,
                    humidity = formattedHumidityPercent,
                    feelsLike = formattedFeelsLikePercent,
                )
            }
        }

        // Maps a UV index band to its description string and icon tint color resources.
        private fun getUvIndexDataItem(uvIndex: Int?): UvIndexDataItem = when (uvIndex) {
            in 0..2 -> UvIndexDataItem(2132017672, R.color.uv_low_color)
            in 3..5 -> UvIndexDataItem(2132017835, R.color.uv_moderate_color)
            in 6..7 -> UvIndexDataItem(2132017639, R.color.uv_high_color)
            in 8..10 -> UvIndexDataItem(2132018278, R.color.uv_very_high_color)
            in 11..16 -> UvIndexDataItem(2132017574, R.color.uv_extreme_color)
            else -> UvIndexDataItem(2132017918, R.color.uv_not_available_color)
        }
    }
}
