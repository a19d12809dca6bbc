/*
 * Turns one forecast day from the network model into a bundle of ready-to-show strings for a
 * ten-day weather screen. The companion's fromObservation reads an Observation, picks the day or
 * night part, and builds each field. It uses the shared SimpleDateFormat objects held in a
 * Formatters instance, the Context for string resources, and ConfigUtils for the icon URL. Most
 * missing values come out as "-", so the UI can show the fields without null checks.
 */
package com.cylara.news.ui.weather.tenday

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.compose.runtime.Stable
import com.cylara.news.R
import com.cylara.news.config.ConfigUtils
import com.cylara.news.extension.isDarkMode
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Observation
import com.cylara.news.utils.MarketUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds one day's forecast as display text. Apart from the nullable fields, values are final
 * strings, such as "72°", "30%" or "-". Compose may treat the class as stable because every
 * property is a read-only val.
 */
@Stable
data class TenDayVM(
    val weatherConditionIcon: String?,
    val dayOfWeek: String,
    val date: String,
    val displayDate: String,
    val displayDateShort: String,
    val dayNarrative: String,
    val nightNarrative: String,
    val dewPoint: String,
    @param:DrawableRes
    val precipIcon: Int?,
    val skyText: String,
    val maximumTemperature: String,
    val minimumTemperature: String,
    val windSpeed: String,
    val windGust: String,
    val windDirection: String,
    @param:FloatRange
    val windRotation: Float,
    val humidity: String,
    val precipChance: String,
    val precipQty: String,
    val snowPerHr: String?,
    val snowQty: String?,
    val sunrise: String,
    val sunset: String,
    val moonrise: String?,
    val moonset: String?,
    val moonPhase: String?,
    val uv: String?,
    val uvDescription: String,
    val heatIndex: String,
    val windchill: String,
    val meta: Meta?,
    val contentDescription: String,
) {

    /**
     * Builds an instance from nine given values and fills every other field with the fixed
     * literals and nulls below.
     */
    constructor(
        weatherConditionIcon: String?,
        dayOfWeek: String,
        date: String,
        displayDate: String,
        displayDateShort: String,
        precipIcon: Int?,
        maximumTemperature: String,
        precipChance: String,
        heatIndex: String
    ) : this(
        weatherConditionIcon = weatherConditionIcon,
        dayOfWeek = dayOfWeek,
        date = date,
        displayDate = displayDate,
        displayDateShort = displayDateShort,
        dayNarrative = "Nice Day",
        nightNarrative = "Nice Night",
        dewPoint = "40%",
        precipIcon = precipIcon,
        skyText = "Cloudy",
        maximumTemperature = maximumTemperature,
        minimumTemperature = "50°",
        windSpeed = "7 mph",
        windGust = "10 mph",
        windDirection = "SSE",
        windRotation = 10.0f,
        humidity = "30%",
        precipChance = precipChance,
        precipQty = ".01",
        snowPerHr = "",
        snowQty = "",
        sunrise = "6:00am",
        sunset = "7:00pm",
        moonrise = null,
        moonset = null,
        moonPhase = null,
        uv = null,
        uvDescription = "",
        heatIndex = heatIndex,
        windchill = "40",
        meta = null,
        contentDescription = ""
    )

    companion object {

        // Derives each field from dayForecast and returns a new instance. Temperatures, heat index
        // and wind chill follow isImperial, while dew point always carries "℉". The caller passes
        // meta through untouched.
        fun fromObservation(
            context: Context,
            dayForecast: Observation,
            configUtils: ConfigUtils,
            isImperial: Boolean,
            meta: Meta?,
            formatters: Formatters
        ): TenDayVM {
            // Use the first day part unless its name is missing, then fall back to the night part
            val nightForecast =
                dayForecast.dayParts?.day
                    ?.takeUnless { it.name == null }
                    ?: dayForecast.dayParts?.night

            // The Spanish pattern puts the day number before the month, and the other pattern puts
            // the month first. Both patterns start with ", " because the result is appended
            // straight after the day name.
            val dateFormat: DateFormat =
                if (MarketUtils.instance.isSpanish()) formatters.spanishDateFormat else formatters.shortDateFormat
            val titleDay = dayForecast.dayName ?: ""
            // The dark-mode flag comes from configUtils.context, not from the context parameter.
            val weatherConditionIcon = configUtils.formatThemedAssetUrl(
                dayForecast.iconCode,
                configUtils.context.isDarkMode()
            )
            // Keeps the first three characters, so "Monday" becomes "Mon". A shorter name stays
            // whole, and a missing name gives "".
            val dayOfWeek = (dayForecast.dayName ?: "").take(3)
            // DateFormat.parse(String) throws on text that does not match "MM/dd/yyyy hh:mm:ss a".
            // The fallback to the current time therefore covers only a missing date or dateTime.
            val date: Date =
                dayForecast.date?.dateTime?.let {
                    formatters.apiDateFormat.parse(it)
                } ?: Date()
            // The returned date field is the API label text, not the parsed Date, which only feeds
            // the two display dates.
            val dateString = dayForecast.date?.label?.text ?: ""

            val cal = Calendar.getInstance()
            cal.time = date

            // This joins the day name and the formatted date with no space, because the pattern
            // supplies ", ".
            val displayDate = "$titleDay${dateFormat.format(cal.time)}"
            // This joins the three-letter day and the day number with a space, so "Mon" and day 4
            // become "Mon 4".
            val displayDateShort = "$dayOfWeek ${formatters.dayOfMonthFormat.format(cal.time)}"
            // This is the precipitation type of whichever part the fallback above picked, so it
            // may come from the night part.
            val navigationInfo = nightForecast?.precipType
            // A null precipitation type gives no icon at all, while any value other than "rain" or "snow" still
            // gives the "none" drawable.
            val precipIcon: Int? = when {
                navigationInfo == null -> null
                navigationInfo == "rain" -> R.drawable.rain
                navigationInfo == "snow" -> R.drawable.snowflake
                else -> R.drawable.none
            }

            val defaultText = "-"
            val percentSign = "%"

            val timeParseFormat = formatters.timeParseFormat
            val timeFormat = formatters.timeFormat
            // Null or empty input gives "-". Other input must match "hh:mm:ss aa", or parse
            // throws. For example, "06:05:00 AM" becomes "6:05 AM", with the AM/PM text taken from
            // the device locale.
            fun formatTime(time: String?): String {
                if (time.isNullOrEmpty()) return defaultText
                val date = timeParseFormat.parse(time) ?: return defaultText

                return timeFormat.format(date)
            }

            // Picks the Fahrenheit string when isImperial is true and the Celsius one otherwise,
            // then appends "°". "72" gives "72°" and null gives "-", but an empty string gives
            // just "°".
            fun formatDegrees(
                degrees: String?,
                degreesAlt: String?,
                isImperial: Boolean
            ): String {
                val degreeSign = "°"
                val value = if (isImperial) degrees else degreesAlt
                return value?.plus(degreeSign) ?: defaultText
            }

            // A unit is added only when a value exists. With a value of "7" the result is "7 "
            // followed by the unit, and null or "" gives "-".
            fun joinOrDash(
                value: String?,
                unit: String
            ): String {
                return if (value.isNullOrEmpty()) {
                    defaultText
                } else {
                    "$value $unit"
                }
            }

            // A day precipitation chance of "0" is treated like a missing one, so the night one is
            // tried next. If both are empty, the field shows "-".
            val precipChance =
                dayForecast.precipChance.takeIf { !it.isNullOrEmpty() && it != "0" }
                    ?: dayForecast.precipChanceNight.takeIf { !it.isNullOrEmpty() }

            // This appends "%", so "20" gives "20%". A chance that is absent after both tries
            // shows "-".
            val formattedPrecipChance =
                precipChance?.plus(percentSign) ?: defaultText

            val navText = dayForecast.dayName ?: ""
            val navInFocus = dayForecast.date?.label?.text ?: ""
            val uvRisk = dayForecast.condition ?: ""

            val formattedHighTemp = formatDegrees(
                dayForecast.highTemperatureFahrenheit,
                dayForecast.highTemperatureCelsius,
                isImperial
            )
            val formattedLowTemp = formatDegrees(
                dayForecast.lowTemperatureFahrenheit,
                dayForecast.lowTemperatureCelsius,
                isImperial
            )

            // The pieces are joined with no separators. The precipitation piece is formatted
            // through a string resource and is left out entirely when the chance is "-".
            val contentDescription =
                navText + navInFocus + uvRisk + (if (formattedPrecipChance.isEmpty() || formattedPrecipChance == "-") "" else context.getString(2132017427, formattedPrecipChance)) + formattedHighTemp + formattedLowTemp

            val dayNarrative = dayForecast.dayParts?.day?.narrative ?: ""
            val nightNarrative = dayForecast.dayParts?.night?.narrative ?: ""
            // A null dew point gives "-". Otherwise the value is turned into Int text and marked
            // with "℉" whatever isImperial says.
            val dewPoint = dayForecast.dewPoint?.toInt()?.toString()?.plus("℉") ?: defaultText
            val skyText = dayForecast.condition ?: ""

            // This resource string is the unit appended to both wind speed and wind gust.
            val altMeasurementUnit = context.getString(2132017841)
            val windSpeed = joinOrDash(
                dayForecast.windSpeed, altMeasurementUnit
            )
            val windGust = joinOrDash(
                dayForecast.windGust?.toString(), altMeasurementUnit
            )
            val windDirection = dayForecast.windDirection ?: "-"
            // A missing wind angle gives a rotation of 0, the same as a wind from angle zero.
            val windRotation = dayForecast.windAngle?.toFloat() ?: 0.0F
            val humidity = if (dayForecast.humidity.isNullOrEmpty()) defaultText else
                "${dayForecast.humidity}$percentSign"

            val sunrise = formatTime(dayForecast.sunrise)
            val sunset = formatTime(dayForecast.sunset)
            val moonrise = formatTime(dayForecast.moonrise)
            val moonset = formatTime(dayForecast.moonset)
            val moonPhase = dayForecast.moonPhase ?: defaultText
            // The UV values always come from the day part, even when the night part was picked
            // above.
            val uv = dayForecast.dayParts?.day?.uvIndex ?: defaultText
            val uvDescription = dayForecast.dayParts?.day?.uvDescription ?: ""

            // The heat index and wind chill use the picked part, so they can come from the night
            // part when the day part has no name.
            val heatIndex = formatDegrees(
                nightForecast?.heatIndexFahrenheit,
                nightForecast?.heatIndexCelsius,
                isImperial
            )
            val windChill = formatDegrees(
                nightForecast?.windChillFahrenheit,
                nightForecast?.windChillCelsius,
                isImperial
            )

            // These three fields are always empty strings here, not "-".
            val snowPerHr = ""
            val snowQty = ""
            val precipQty = ""

            return TenDayVM(
                weatherConditionIcon = weatherConditionIcon,
                dayOfWeek = dayOfWeek,
                date = dateString,
                displayDate = displayDate,
                displayDateShort = displayDateShort,
                dayNarrative = dayNarrative,
                nightNarrative = nightNarrative,
                dewPoint = dewPoint,
                precipIcon = precipIcon,
                skyText = skyText,
                maximumTemperature = formattedHighTemp,
                minimumTemperature = formattedLowTemp,
                windSpeed = windSpeed,
                windGust = windGust,
                windDirection = windDirection,
                windRotation = windRotation,
                humidity = humidity,
                precipChance = formattedPrecipChance,
                precipQty = precipQty,
                snowPerHr = snowPerHr,
                snowQty = snowQty,
                sunrise = sunrise,
                sunset = sunset,
                moonrise = moonrise,
                moonset = moonset,
                moonPhase = moonPhase,
                uv = uv,
                uvDescription = uvDescription,
                heatIndex = heatIndex,
                windchill = windChill,
                meta = meta,
                contentDescription = contentDescription
            )
        }

        // Holds the date formats used by fromObservation. The two parsing formats use
        // Locale.ENGLISH so that API text parses whatever the device language is. The display
        // formats use the default locale as it was when the instance was created. SimpleDateFormat
        // is not thread-safe, so one instance must not be used by concurrent callers.
        class Formatters {
            val apiDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
            val shortDateFormat = SimpleDateFormat(", MMM d", Locale.getDefault())
            val spanishDateFormat = SimpleDateFormat(", d 'de' MMM", Locale.getDefault())
            val dayOfMonthFormat = SimpleDateFormat("d", Locale.getDefault())
            val timeParseFormat = SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH)
            val timeFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
        }
    }
}
