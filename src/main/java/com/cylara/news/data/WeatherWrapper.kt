package com.cylara.news.data

import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.WeatherForecast

/** The weather screen's data for one location: its forecast and the weather news feed. */
class WeatherWrapper(
    val location: Location,
    val forecast: ApiResult<WeatherForecast>,
    val news: ApiResult<NewsFeed>,
    var loading: Boolean = false,
)
