package com.cylara.news

import com.cylara.news.utils.MarketUtils

/** The market NbcNews sets in the app (Spanish, not US), for tests that run without it. */
fun useSpanishUsMarket() {
    if (MarketUtils.source == null) MarketUtils.source = object : MarketUtils {
        override fun getLocaleCode() = "es"
        override fun isSpanish() = true
        override fun isUs() = false
        override fun isCanada() = false
        override fun isMarketFlagOn() = false
        override fun isMobile() = true
        override fun getMarketName() = "es-US"
        override fun getMarketCode() = "es-US"
    }
}
