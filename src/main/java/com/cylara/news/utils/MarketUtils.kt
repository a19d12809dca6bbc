package com.cylara.news.utils

import com.cylara.news.BuildConfig

interface MarketUtils {
    fun getLocaleCode(): String
    fun isSpanish(): Boolean
    fun isUs(): Boolean
    fun isCanada(): Boolean
    fun isMarketFlagOn(): Boolean
    fun isMobile(): Boolean
    fun getMarketName(): String
    fun getMarketCode(): String
    fun isTablet(): Boolean = !isMobile()
    fun isSettingsBadgeDisabled(): Boolean = false

    /** The refreshed weather settings: menu and detail side by side in a fixed-size dialog, which tablets have room for. */
    val isUIRefreshFlagOn: Boolean get() = isTablet()

    /**
     * The companion lets callers use MarketUtils.isSpanish() directly, splitting work between
     * build constants and source.
     */
    companion object : MarketUtils {
        /**
         * Must be assigned before isSpanish, isUs, isCanada, isMobile or getMarketName is called,
         * or the access throws.
         */
        var source: MarketUtils? = null

        /** The market flags, for callers that name the shared instance. */
        @JvmStatic
        val instance: MarketUtils
            get() = this

        private val marketFlagLazy = lazy {
            BuildConfig.MARKET_FLAG
        }

        private val localeCodeLazy = lazy {
            BuildConfig.LOCALE_CODE
        }

        // Set marketCodeLazy to return the value of BuildConfig.MARKET_ID
        private val marketCodeLazy = lazy {
            BuildConfig.MARKET_ID
        }

        // Set marketNameLazy to return the value of BuildConfig.MARKET_NAME
        private val marketNameLazy = lazy {
            BuildConfig.MARKET_NAME
        }

        /**
         * Locale code, market code and market flag come from build config and do not depend on
         * source.
         */
        override fun getLocaleCode(): String = localeCodeLazy.value
        override fun isSpanish() = source!!.isSpanish()
        override fun isUs() = source!!.isUs()
        override fun isCanada() = source!!.isCanada()
        override fun isMarketFlagOn() = marketFlagLazy.value
        override fun isMobile() = source!!.isMobile()
        override fun getMarketName(): String = source!!.getMarketName()
        override fun getMarketCode(): String = marketCodeLazy.value
    }
}
