/*
 * Declares the Room access object for saved, recent and current locations, plus one transactional
 * routine that refreshes the current-location row from a device fix. That routine rounds the fix,
 * builds a forecast URL from it, asks the API for the city, writes the city into the existing row
 * found by name, and reads the row back. If the named row is missing, the request fails or the
 * reply has no city info, it returns null and writes nothing.
 */
package com.cylara.news.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Transaction
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.isSuccess
import com.cylara.news.network.successValue
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/** Coordinates are kept to two decimals, so a stored location matches the place it was queried for. */
fun Double.roundToUnits(): Double = Math.round(this * 100) / 100.0

@Dao
interface LocationDao {

    fun deleteAll()
    fun insertAll(locations: ArrayList<Location>?)

    fun insert(location: Location)

    fun observeAllLocations(): LiveData<ArrayList<Location>>

    fun replaceAll(locations: ArrayList<Location>?)

    fun updateName(lId: Int, name: String?)

    fun updateLabel(lId: Long, label: String?)

    fun getSavedLocations(): ArrayList<Location>

    fun getCount(): Int

    fun observeFavoriteLocations(): LiveData<ArrayList<Location>>

    fun observeCurrentLocation(): LiveData<Location?>

    fun hasCurrentLocation(): Boolean

    fun clearCurrentLocation()

    fun insertCurrentLocation(
        latitude: Double,
        longitude: Double,
        city: String,
        state: String,
        country: String,
        allowNotification: Boolean,
    )

    fun getAllLocations(): ArrayList<Location>

    fun getCurrentLocation(): Location?

    fun flowCurrentLocation(): Flow<Location?>

    fun observeRecentLocations(): LiveData<ArrayList<Location>>

    fun deleteLocation(location: Location)

    fun deleteAllRecent()

    fun updateLocation(location: Location)

    fun getLocationByName(name: String?): Location?

    fun getRecentCount(): Int

    fun replaceLocation(newLocation: Location, oldestRecent: Location?)

    fun deleteByName(location: String)

    /**
     * Room runs this default method in one transaction, so the optional deleteAll, the row update
     * and the read-back commit together; the network call also runs inside it.
     */
    @Transaction
    suspend fun updateCurrentLocationFromBackground(
        location: android.location.Location,
        configUtils: ConfigUtils,
        apiClient: ApiClient,
        clearExisting: Boolean,
    ): Location? {
        // Looks up the row named "TwcLocation 1"; without it the method returns null before any
        // network call is made.
        val currentLocation = getLocationByName("TwcLocation 1") ?: return null
        // Example: 40.71284 becomes 4071.284, rounds to 4071 and ends as 40.71; the same rounded
        // pair feeds both the URL and the stored row.
        val latitude = location.latitude.roundToUnits()
        val longitude = location.longitude.roundToUnits()
        val locationName = configUtils.formatWeatherUrl(
            latitude = latitude,
            longitude = longitude
        )
        Timber.d("Calling %s", locationName)
        val response = apiClient.apiService
            .getWeatherForecast(locationName)

        // On success with a null body or null cityInfo, let yields null, so the method returns
        // null and leaves the table untouched.
        return if (response.isSuccess) {
            response.successValue?.cityInfo?.let {
                Timber.d("Success %s", locationName)
                Timber.d("Updating DB [%s, %s - %s]", it.city, it.state, it.country)
                // When clearExisting is set, every location row is deleted before the update and
                // isEnabled is forced to true below; otherwise the row keeps its own isEnabled.
                if (clearExisting) {
                    this.deleteAll()
                }

                // The whole row is written: insertCurrentLocation's statement leaves NOT NULL columns
                // (position, state, ...) without values, which the table refuses.
                updateLocation(currentLocation.copy(
                    latitude = latitude,
                    longitude = longitude,
                    name = it.city.orEmpty(),
                    state = it.state.orEmpty(),
                    countryCode = it.country.orEmpty(),
                    isSelected = true,
                    isEnabled = if (clearExisting) true else currentLocation.isEnabled
                ))
                // Reads the current location back after the write, so the caller gets the row as
                // the database now holds it rather than the copy built above.
                getCurrentLocation()
            }
        } else {
            // The exception is logged only when the response is an ApiResult.Error; any other
            // failure logs with a null throwable.
            Timber.w((response as? ApiResult.Error)?.exception, "Failed %s", locationName)
            null
        }
    }
}
