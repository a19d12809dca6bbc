/*
 * Holds small list callbacks used as plain functions: an identity check for locations, a key taken
 * from an item's hash, and two filters deciding which entries qualify. Each one ignores any index
 * it is given, so its result depends only on the item.
 */
package com.cylara.news.data.repository

import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.locations.SavedRecentLocation

/**
 * Two locations count as the same item when their placeIds are equal, whatever their other fields
 * hold.
 */
class ListItemFunction : (Location, Location) -> Boolean {
    override fun invoke(oldItem: Location, newItem: Location): Boolean {
        return oldItem.placeId == newItem.placeId
    }
}

class ListItemFunction2 : (Int, Any?) -> Any {
    override fun invoke(index: Int, item: Any?): Any {
        // Kotlin's hashCode on null gives 0, so a null item keys as 0, and items with equal hashes
        // share a key.
        return item.hashCode()
    }
}

class ListItemFunction5 : (Int, SavedRecentLocation) -> Boolean {
    override fun invoke(index: Int, item: SavedRecentLocation): Boolean {
        val location = item.location
        // True only for entries that have a location that is not the current one; an entry without
        // a location gives false.
        return location != null && !location.isCurrentLocation()
    }
}

/**
 * Passes the module's own isReorderable flag through unchanged.
 */
class ListItemFunction6 : (Int, WeatherModule) -> Boolean {
    override fun invoke(index: Int, item: WeatherModule): Boolean {
        return item.isReorderable
    }
}
