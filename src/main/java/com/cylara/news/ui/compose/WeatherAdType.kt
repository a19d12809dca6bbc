package com.cylara.news.ui.compose

/** The weather screens' ad slots: a 320x50 banner or a 300x250 box. */
enum class WeatherAdType {
    BANNER_AD,
    BOX_AD,
}
