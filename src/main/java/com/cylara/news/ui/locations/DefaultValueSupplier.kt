/*
 * Produces a fresh initial value on each call from the mode fixed at construction, so one class
 * can serve as several no-argument factories.
 */
package com.cylara.news.ui.locations

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.cylara.news.ui.settings.WeatherOnboardingItems
import com.cylara.news.utils.MarketUtils
import java.util.TimeZone

/**
 * No-argument initializers, selected by [mode], for remembered state and deferred values.
 */
class DefaultValueSupplier(private val mode: Int) : () -> Any? {
    /**
     * Modes 0 and 1 both give a new false state, and any mode not listed, including negatives,
     * falls through to the market key.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> mutableStateOf(false)
        1 -> mutableStateOf(false)
        2 -> mutableStateOf(TextFieldValue(""))
        3 -> TimeZone.getDefault()
        4 -> WeatherOnboardingItems.size
        5 -> Firebase.analytics
        6 -> MarketUtils.source.marketId()
        7 -> MarketUtils.source.marketName()
        8 -> MarketUtils.source.marketCode()
        else -> MarketUtils.source.marketKey()
    }
}
