/*
 * Keeps weather widget forecasts in one process-wide in-memory cache, where store just delegates
 * to put.
 */
package com.cylara.news.network

import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast

object WeatherForecastCache
    : InMemoryCache<String, WeatherWidgetForecast>() {

    override fun store(key: String, value: WeatherWidgetForecast) {
        return put(key, value)
    }
}
