package com.cylara.news.network.model

/**
 * The forecast for one place: where it is, the conditions now, by the hour and by the day.
 */
class WeatherForecast(
    var cityInfo: CityInfo? = null,
    var currentObservation: Observation? = null,
    var hourlyObservations: List<Observation>? = null,
    var dailyForecasts: List<Observation>? = null,
    var alertCount: Int = 0,
)

class CityInfo(
    var name: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var postalCode: String? = null,
)

/**
 * One observation or forecast period. Hourly and current periods carry a clock time, daily ones
 * a day name, a date, day and night parts and the sun and moon times.
 */
class Observation(
    var time: ObservationTime? = null,
    var dayName: String? = null,
    var date: ForecastDate? = null,
    var condition: String? = null,
    var iconCode: String = "",
    var iconUrl: String? = null,
    var temperatureFahrenheit: Int? = null,
    var temperatureCelsius: Int? = null,
    var highTemperatureFahrenheit: String? = null,
    var highTemperatureCelsius: String? = null,
    var lowTemperatureFahrenheit: String? = null,
    var lowTemperatureCelsius: String? = null,
    var feelsLikeFahrenheit: Int? = null,
    var feelsLikeCelsius: Int? = null,
    var humidity: String? = null,
    var dewPoint: Int? = null,
    var pressure: String? = null,
    var visibility: String? = null,
    var precipChance: String? = null,
    var precipChanceNight: String? = null,
    var precipType: String? = null,
    var precipTotalInches: String? = null,
    var precipTotalCentimeters: String? = null,
    var uvIndex: Int? = null,
    var windSpeed: String? = null,
    var windGust: Int? = null,
    var windAngle: String? = null,
    var windDirection: String? = null,
    var sunrise: String? = null,
    var sunset: String? = null,
    var moonrise: String? = null,
    var moonset: String? = null,
    var moonPhase: String? = null,
    var dayParts: DayParts? = null,
) {
    /** The temperature in the chosen unit with a degree sign, "-" when the period has none. */
    fun formatTemperature(isFahrenheit: Boolean): String =
        (if (isFahrenheit) temperatureFahrenheit else temperatureCelsius)?.let { "$it°" } ?: "-"
}

/** An hour as shown on the hourly strip: "3" and "PM". */
class ObservationTime(var time: String? = null, var amPm: String? = null)

/** A forecast day's date ("MM/dd/yyyy hh:mm:ss a") and its display label. */
class ForecastDate(var dateTime: String? = null, var label: DateLabel? = null)

class DateLabel(var text: String? = null)

class DayParts(var day: DayPart? = null, var night: DayPart? = null)

class DayPart(
    var name: String? = null,
    var narrative: String? = null,
    var precipType: String? = null,
    var heatIndexFahrenheit: String? = null,
    var heatIndexCelsius: String? = null,
    var windChillFahrenheit: String? = null,
    var windChillCelsius: String? = null,
    var uvDescription: String? = null,
    var uvIndex: String? = null,
)

class WeatherWidgetForecast(
    var cityInfo: CityInfo? = null,
    var observation: Observation? = null,
    var hourly: List<Hourly>? = null,
    var alertCount: Int = 0,
)

class Hourly(
    var time: String? = null,
    var temperatureCelsius: Int? = null,
    var temperatureFahrenheit: Int? = null,
    var iconUrl: String? = null,
)

class WeatherLocationSearch(var data: WeatherLocationSearchResult? = null)

class WeatherLocationSearchResult(var locations: List<WeatherLocation>? = null)

class WeatherLocation(
    var placeId: String? = null,
    var displayName: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var countryCode: String? = null,
    var postalCode: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
