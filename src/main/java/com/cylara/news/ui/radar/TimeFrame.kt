/*
 * Lists the radar animation time frames and pairs each one with its icon, label text, icon width
 * dimension and analytics action value.
 */
package com.cylara.news.ui.radar

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.cylara.news.R
import com.cylara.news.analytics.adobe.WeatherActionName

/**
 * The annotations let lint check that each constructor argument is a resource of the matching
 * kind.
 */
enum class TimeFrame(
    @DrawableRes val iconResId: Int,
    @StringRes val labelResId: Int,
    @DimenRes val widthResId: Int,
    val trackingValue: WeatherActionName
) {
    PAST(R.drawable.ic_history, R.string.radar_past_animation_time, R.dimen.radar_icon_size_past, WeatherActionName.PAST_1_HR),
    BOTH(R.drawable.ic_both, R.string.radar_both_animation_time, R.dimen.radar_icon_size_both, WeatherActionName.BOTH),
    FUTURE(R.drawable.ic_forecast, R.string.radar_future_animation_time, R.dimen.radar_icon_size_future, WeatherActionName.FUTURE_6_HRS)
}
