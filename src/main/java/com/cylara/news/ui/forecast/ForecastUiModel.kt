/*
 * Holds every section of the forecast screen in one mutable object. Each field is null or empty by
 * default, so a model can be built with no arguments and filled in piece by piece.
 */
package com.cylara.news.ui.forecast

import com.cylara.news.model.Article
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.Meta
import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.ui.weather.video.VideoUiModel

/**
 * As a data class, equals and copy cover all nine properties. hourlyUiModels is a star-projected
 * list, so readers must cast its items.
 */
data class ForecastUiModel(

    var currentConditionsUIModel: CurrentConditionsUIModel? = null,
    var weatherAlerts: WeatherAlertsUIModel? = null,
    var hourlyUiModels: List<*>? = null,
    var tenDayConditionVM: List<TenDayVM> = emptyList(),
    var videoForecast: VideoUiModel? = null,
    var breakingContent: Article? = null,
    var mapGallery: GalleryUiModel? = null,
    var meetTheTeam: MeetTheTeam? = null,
    var meta: Meta? = null,
)
