/*
 * One base map option: its name, title string, drawable icon and analytics action name.
 */
package com.cylara.news

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cylara.news.analytics.adobe.WeatherActionName

data class MapType(
    val name: String,
    @StringRes val title: Int,
    @DrawableRes val drawable: Int,
    val trackingName: WeatherActionName,
)
