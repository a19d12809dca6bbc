package com.cylara.news.utils

import android.content.Context
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.DefaultLocation

/**
 * Location permission and provider checks, the fallback locations, and the refresh of the
 * background location updates.
 */
interface LocationHelper {
    fun isLocationEnabled(context: Context): Boolean
    fun getSavedLocation(context: Context): Location
    fun canUpdateLocation(context: Context): Boolean
    fun hasBackgroundLocationPermission(context: Context): Boolean
    fun hasFineLocationPermission(context: Context): Boolean
    fun getTestLocation(): Location
    fun fromDefaultLocation(location: DefaultLocation?): Location
    fun refreshLocation(context: Context, locationUpdateUtils: LocationUpdateUtils)
}
