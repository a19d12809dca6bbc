/*
 * Builds a fresh chip list on each call and emits it into a lazy row, passing taps to onChipClick.
 * The smart radar chip receives the current radarName value, and the other three chips each carry
 * a MapSettingsTab.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.weather.navigation.MapSettingsTab

/** Fills the LazyRow with the radar chips (smart radar, map settings, layers, overlays);
 * [onChipClick] handles a tap on a chip. */
class RadarChipRow(
    val smartRadarActive: Boolean,
    val radarName: MutableState<String>,
    val overlaysActive: Boolean,
    val onChipClick: Function1<RadarChipInfo, Unit>,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val scope = it as LazyListScope
        // Read on every call, so the chip reflects the name at the moment the row content is
        // built.
        val value = radarName.value
        val smartRadarChip = RadarChipInfo(
            2131231433,
            20f,
            2132018645,
            value,
            isSelected = smartRadarActive,
            trackingName = WeatherActionName.SMART_RADAR,
        )
        val settingsChip = RadarChipInfo(
            2131231101,
            label = 2132017746,
            hasDropDown = true,
            tab = MapSettingsTab.Settings,
            trackingName = WeatherActionName.MAP_SETTINGS,
        )
        // Its isSelected is the inverse of smartRadarActive, so exactly one of the smart radar and
        // layers chips is marked selected.
        val layersChip = RadarChipInfo(
            2131231130,
            label = 2132017651,
            hasDropDown = true,
            tab = MapSettingsTab.Layers,
            isSelected = !smartRadarActive,
            isToggle = true,
            trackingName = WeatherActionName.LAYERS,
        )
        val overlaysChip = RadarChipInfo(
            2131231120,
            label = 2132018006,
            hasDropDown = true,
            tab = MapSettingsTab.Overlays,
            isSelected = overlaysActive,
            isToggle = true,
            trackingName = WeatherActionName.OVERLAYS,
        )
        // List order is display order, so the row always holds these four chips in this sequence.
        val items = arrayListOf(smartRadarChip, settingsChip, layersChip, overlaysChip)
        // The content type and the item content both index this same list, so their positions line
        // up with count.
        scope.items(
            count = items.size,
            contentType = RadarChipContentType(
                items,
                RadarChipItemKey,
            ),
            itemContent = RadarChipItemContent(items, onChipClick),
        )
    }
}
