package com.cylara.news.ui.weather.tenday

import com.cylara.news.utils.MarketUtils

enum class Condition (val spanVertical: Boolean = false, val spanHorizontal: Boolean = false) {
    CONDTYPE_PRECIP,
    CONDTYPE_FEELSLIKE,
    CONDTYPE_SUNSET(spanHorizontal = true),
    /**
     * Ads always span horizontally, and span vertically only when MarketUtils.isMobile() is true,
     * evaluated once at enum initialization.
     */
    CONDTYPE_AD(spanVertical = MarketUtils.isMobile(), spanHorizontal = true),
    CONDTYPE_HUMIDITY,
    CONDTYPE_WIND,
    CONDTYPE_UV,
    CONDTYPE_MOON;

    companion object
}
