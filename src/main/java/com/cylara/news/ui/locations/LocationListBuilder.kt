/*
 * Mode 0 adds the recent locations as lazy list rows that call onSelect; other modes renumber the
 * saved locations and pass the non-null ones to onSelect.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cylara.news.network.model.WeatherLocation

class LocationListBuilder(
    private val mode: Int,
    private val recentLocations: List<*>,
    private val onSelect: (Any?) -> Any?,
) : (Any?) -> Unit {
    override fun invoke(listScope: Any?) {
        when (mode) {
            0 -> (listScope as LazyListScope).items(recentLocations) { item ->
                LocationItem({ onSelect(it) }, item as WeatherLocation)
            }
            else -> {
                // Each position comes from the entry's index in the full list, so a missing
                // location at index 1 leaves positions 0 and 2.
                recentLocations.forEachIndexed { index, savedRecentLocation ->
                    (savedRecentLocation as SavedRecentLocation).location?.apply { position = index }
                }
                val locations = recentLocations.mapNotNull { (it as SavedRecentLocation).location }
                onSelect(ArrayList(locations))
            }
        }
    }
}
