/*
 * Holds one onboarding entry's resource IDs: an image, a title string and a description string.
 */
package com.cylara.news.ui.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WeatherOnboardingItem(
    @DrawableRes
    val drawableId: Int,
    @StringRes
    val title: Int,
    @StringRes
    val description: Int
)
