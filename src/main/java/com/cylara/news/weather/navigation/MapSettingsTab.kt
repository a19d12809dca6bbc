package com.cylara.news.weather.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cylara.news.R

/** The pages of the radar's map settings sheet, in the order their pills show. */
enum class MapSettingsTab(@DrawableRes val iconResId: Int, @StringRes val labelResId: Int) {
    Settings(R.drawable.ic_map_settings, R.string.radar_map_settings),
    Layers(R.drawable.ic_layers, R.string.radar_layers),
    Overlays(R.drawable.ic_overlays, R.string.radar_overlays),
}
