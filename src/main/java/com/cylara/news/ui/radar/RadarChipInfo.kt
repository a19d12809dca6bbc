package com.cylara.news.ui.radar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.weather.navigation.MapSettingsTab

/**
 * One radar pill: its icon, a label line and a second text line, whether it shows as selected, and
 * the map settings tab it opens (none for a pill that picks a layer). A zero icon or label is not drawn.
 */
data class RadarChipInfo(
    @DrawableRes val iconRes: Int = 0,
    val widthDp: Float = 16f,
    @StringRes val label: Int = 0,
    val title: String? = null,
    val isSelected: Boolean = false,
    val trackingName: WeatherActionName = WeatherActionName.CLICK,
    val hasDropDown: Boolean = false,
    val tab: MapSettingsTab? = null,
    val isToggle: Boolean = false,
    val isIconTinted: Boolean = true,
    val hasAlert: Boolean = false,
)
