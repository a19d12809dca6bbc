/*
 * Implements LocationHelper with platform permission and provider checks, plus three builders of
 * fixed Location values. isLocationEnabled combines the fine-location permission with whether the
 * GPS or network provider is on. canUpdateLocation and refreshLocation both build on it, so a
 * missing permission or switched-off providers stops both of them.
 */
package com.cylara.news.core.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.DefaultLocation
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.PermissionUtils

import timber.log.Timber

@StabilityInferred(parameters = 0)
class WeatherLocationHelper : LocationHelper {
    override fun isLocationEnabled(context: Context): Boolean {
        // A missing LocationManager service counts as disabled.
        val manager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        var gpsEnabled = false
        var networkEnabled = false
        // Each provider query is wrapped on its own, so a failure on one is logged and leaves that
        // flag false without hiding the other; e.g. GPS throwing while network is on still yields
        // true when the permission is held.
        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (exception: Exception) {
            Timber.w(exception, "GPS provider not permitted")
        }
        try {
            networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (exception: Exception) {
            Timber.w(exception, "Network provider not permitted")
        }
        return hasFineLocationPermission(context) &&
                (gpsEnabled || networkEnabled)
    }

    /**
     * Builds the same fixed Location on every call, taking one text field from the
     * new_york_location string resource rather than from stored data.
     */
    override fun getSavedLocation(context: Context): Location =
        Location(
            "TwcLocation 1",
            0,
            0.0,
            0.0,
            context.getString(R.string.new_york_location),
            "",
            "",
            "",
            false,
            false,
            false,
            false,
            false,
            false,
            "saved",
            0L
        )

    /**
     * Needs the background permission and enabled location, and the latter also requires the
     * fine-location permission.
     */
    override fun canUpdateLocation(context: Context): Boolean =
        hasBackgroundLocationPermission(context) && isLocationEnabled(context)

    override fun hasBackgroundLocationPermission(context: Context): Boolean {
        // Background location is its own permission from API 29 (Q) on; older versions use the
        // fine-location permission in its place.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            hasFineLocationPermission(context)
        }
    }

    override fun hasFineLocationPermission(context: Context): Boolean =
        PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun getTestLocation(): Location =
        Location(
            "Test Location 0",
            2,
            -69.13,
            13.61,
            "Antarctica",
            "999999",
            "",
            "AR",
            true,
            true,
            true,
            false,
            true,
            false,
            "saved",
            0L
        )

    /**
     * A null location, or any missing field of it, falls back to 0.0 or an empty string, so this
     * always yields a Location.
     */
    override fun fromDefaultLocation(location: DefaultLocation?): Location =
        Location(
            "TwcLocation 2",
            1,
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            location?.name ?: "",
            location?.zipCode ?: "",
            "",
            "",
            false,
            false,
            false,
            true,
            true,
            false,
            "saved",
            0L
        )

    override fun refreshLocation(context: Context, locationUpdateUtils: LocationUpdateUtils) {
        // Returns without touching updates when both providers are off or the permission is
        // missing; otherwise updates are restarted through the passed LocationUpdateUtils.
        if (!isLocationEnabled(context) || !hasFineLocationPermission(context)) return

        locationUpdateUtils.stopUpdates()
        locationUpdateUtils.startUpdates()
    }
}
