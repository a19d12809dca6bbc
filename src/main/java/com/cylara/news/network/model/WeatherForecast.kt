package com.cylara.news.network.model

/**
 * The forecast for one place: where it is, the conditions now, by the hour and by the day.
 */
class WeatherForecast(
    var cityInfo: CityInfo? = null,
    var currentObservation: Observation? = null,
    var hourly: List<Observation>? = null,
    var daily: List<Observation>? = null,
    var alertCount: Int = 0,
)

class CityInfo(
    var name: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var postalCode: String? = null,
)

class Observation(
    var time: Long? = null,
    var description: String? = null,
    var iconCode: Int? = null,
    var iconUrl: String? = null,
    var temperature: Int? = null,
    var temperatureMetric: Int? = null,
    var highTemperature: Int? = null,
    var highTemperatureMetric: Int? = null,
    var lowTemperature: Int? = null,
    var lowTemperatureMetric: Int? = null,
    var feelsLike: Int? = null,
    var feelsLikeMetric: Int? = null,
    var humidity: Int? = null,
    var dewPoint: Int? = null,
    var precipitationChance: Int? = null,
    var precipitationTotal: Double? = null,
    var precipitationTotalMetric: Double? = null,
    var precipType: String? = null,
    var uvIndex: Int? = null,
    var windSpeed: Int? = null,
    var windAngle: Int? = null,
    var windDirection: String? = null,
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
