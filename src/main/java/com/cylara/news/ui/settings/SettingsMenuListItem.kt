/*
 * Parcelable settings menu entry that pairs display resources with a settings destination, an
 * analytics action name and a selection flag.
 */
package com.cylara.news.ui.settings

import android.os.Parcelable
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsMenuListItem(
    val titleId: Int,
    val drawableId: Int,
    val detail: WeatherSettingsDetail,
    val trackingName: WeatherActionName,
    val selected: Boolean
) : Parcelable
