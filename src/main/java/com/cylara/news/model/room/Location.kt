package com.cylara.news.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A weather location: "TwcLocation 1" is the device's current location, "TwcLocation 2" the
 * station's home market; the others are places the user saved or picked recently (locationType).
 */
@Entity
data class Location(
    @PrimaryKey var placeId: String?,
    var position: Int,
    var latitude: Double,
    var longitude: Double,
    var name: String?,
    var postalCode: String?,
    var countryCode: String?,
    var state: String?,
    var isNWSAlertOn: Boolean,
    var isLightningAlertOn: Boolean,
    var isPrecipitationAlertOn: Boolean,
    var isSelected: Boolean,
    var isEnabled: Boolean,
    var canDelete: Boolean,
    var locationType: String?,
    var addedWhen: Long,
) {
    fun hasAlerts(): Boolean = isNWSAlertOn || isLightningAlertOn || isPrecipitationAlertOn

    fun displayName(): String =
        if (state.isNullOrBlank()) name.orEmpty() else "${name.orEmpty()}, $state"
}

const val CURRENT_LOCATION_ID = "TwcLocation 1"
const val STATION_LOCATION_ID = "TwcLocation 2"

val Location.isDeviceLocation: Boolean
    get() = placeId == CURRENT_LOCATION_ID

fun Location.isCurrentLocation(): Boolean = isDeviceLocation

fun Location.isStationLocation(): Boolean = placeId == STATION_LOCATION_ID

fun Location.isSaved(): Boolean = locationType == "saved"

/** The radar's smart radar follows the device: it is on for the current location. */
fun Location.isSmartRadar(): Boolean = isCurrentLocation()

fun Location.hasCoordinates(): Boolean = latitude != 0.0 && longitude != 0.0

fun Location.isValidLocation(): Boolean = isEnabled && hasCoordinates()
