/*
 * Pairs a UV description string resource with an icon tint color.
 */
package com.cylara.news.ui.weather.hourly

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class UvIndexDataItem(@StringRes val descResId: Int, @ColorRes val iconTint: Int)
