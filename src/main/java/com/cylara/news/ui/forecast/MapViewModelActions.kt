/*
 * Turns each radar control event into MapViewModel state, stored preferences and analytics, with
 * kind choosing the event. The argument is cast to the type its branch expects, and a mismatch
 * throws ClassCastException.
 */
package com.cylara.news.ui.forecast

import com.cylara.news.MapType
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.viewmodel.MapViewModel

/** Thin wrappers around MapViewModel calls used as callbacks for Compose (radar expand toggle,
 * radar layer change, zoom change, map type change, auto play toggle, overlay toggle). */
class MapViewModelActions(
    val mapViewModel: MapViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The expanded state is written before tracking, and the tracked action name
                // follows the new value.
                val expanded = it as Boolean
                mapViewModel.radarExpanded.value = expanded
                mapViewModel.trackAction(
                    ActionModule.RADAR_CLICK,
                    if (expanded) WeatherActionName.RADAR_EXPAND else WeatherActionName.RADAR_COLLAPSE,
                    "weather radar",
                )
            }
            1 -> {
                val layerName = it as String
                mapViewModel.analyticsManager.trackLayerSelected(layerName)
                mapViewModel.preferences.selectedRadarLayerName = layerName
            }
            2 -> {
                val zoom = it as Int
                mapViewModel.zoomLevel.value = zoom
            }
            3 -> {
                val type = it as MapType
                // Stores the type's name string rather than the object, then tracks its
                // trackingName.
                mapViewModel.preferences.selectedMapType = type.name
                mapViewModel.trackAction(
                    ActionModule.RADAR_SETTINGS,
                    type.trackingName,
                    "weather",
                )
            }
            4 -> {
                val on = it as Boolean
                mapViewModel.preferences.autoPlayRadar = on
                // A true value tracks the auto play on name and false the off name, after the
                // preference is written.
                mapViewModel.trackAction(
                    ActionModule.RADAR_SETTINGS,
                    if (on) WeatherActionName.RADAR_AUTO_PLAY_ON else WeatherActionName.RADAR_AUTO_PLAY_OFF,
                    "weather",
                )
            }
            else -> {
                // Overlay toggle: a null stored set counts as empty. The name is removed if
                // present and added otherwise, and a new set is written back. Example: stored {a,
                // b}, toggling b stores {a}; toggling c then stores {a, c}.
                val overlayName = it as String
                mapViewModel.analyticsManager.trackOverlayToggled(overlayName)
                val preferenceStorage: PreferenceStorage = mapViewModel.preferences
                val selected = ArrayList<String>(preferenceStorage.selectedOverlays ?: emptySet())
                if (selected.contains(overlayName)) selected.remove(overlayName) else selected.add(overlayName)
                preferenceStorage.setSelectedOverlays(HashSet(selected))
            }
        }
    }
}
