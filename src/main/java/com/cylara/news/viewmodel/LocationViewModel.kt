package com.cylara.news.viewmodel

import android.Manifest
import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.BaseLocationViewModel
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.isSuccess
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.network.model.WeatherLocationSearch
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.PermissionUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPosition
import com.weather.pangea.map.camera.CameraPositionBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class LocationViewModel @Inject constructor(
    val repository: WeatherRepository,
    val locationUpdateUtils: LocationUpdateUtils,
    val preference: PreferenceStorage,
    val configUtils: ConfigUtils,
    val analyticsManager: AnalyticsManager,
    val twcAlertsManager: TwcAlertsManager,
    val apiClient: ApiClient,
    @ApplicationContext context: Context
) : ViewModel(), BaseLocationViewModel {

    var clickJob: Job? = null
    /**
     * Kept so that each new search can cancel the one still running.
     */
    private var searchJob: Job? = null

    private val _result = MutableLiveData<ApiResult<CurrentConditionsUIModel>>()
    val result = _result
    val mutableResult = _result

    private val _searchResults = MutableLiveData<List<WeatherLocation>?>()
    val searchResults = _searchResults

    val defaultZoom = 8.0

    val gpsPermissionState: GpsPermissionState = GpsPermissionState(context)

    /**
     * Taken from the shared database instance, not injected, so every caller of this view model
     * works against the same table.
     */
    val locationDao: LocationDao = NbcRoomDatabase.getInstance().locationDao()

    var cameraPosition: CameraPosition? = null

    var currentLocation: Location? = null

    /** The place the radar map last moved to, whose camera it keeps while the place stays. */
    var lastLocation: Location? = null

    /** Fetches the device location and stores it as the current location, which the weather screens follow. */
    fun requestCurrentLocation() {
        LocationRequestAction(this) { _: Any? -> }.invoke()
    }

    /** Checks that location is on (the user turns it on through [launcher]), then fetches the device location. */
    fun checkLocationSettings(context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        locationUpdateUtils.checkLocationSettings(context, launcher) { requestCurrentLocation() }
    }

    /**
     * Inserts the default locations into the database
     */
    fun addDefaultLocation(locations: ArrayList<Location>) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.insertAll(locations)
        }
    }

    /**
     * Adds the location to the recent locations, replacing the oldest one once there are five
     */
    fun addRecentLocation(loc: Location) {
        val afterBadge = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            val locationList = locationDao.getAllLocations()
            // Entries are matched by name only, so two places with the same name count as one
            // entry.
            val oldLocation = locationList.find { it.name == loc.name }
            when (oldLocation?.locationType) {
                "saved" -> {
                    // does not update time of existing saved location
                }
                "recent" -> {
                    // Updates LastUsed Time of existing location
                    loc.apply {
                        // Existing recent entries are refreshed in place rather than duplicated.
                        addedWhen = System.currentTimeMillis()
                    }
                    locationDao.updateLabel(System.currentTimeMillis(), label = oldLocation?.placeId)
                }
                else -> {
                    loc.apply {
                        // A new recent entry always gets these values, whatever flags the caller
                        // had set on it.
                        position = -1
                        locationType = "recent"
                        addedWhen = System.currentTimeMillis()
                        isEnabled = true
                        isSelected = false
                        canDelete = true
                    }

                    // An oldest entry is chosen only when there are exactly five recents; with
                    // fewer it is null, so the new entry is added without replacing anything. For
                    // example, with lastUsed values 10, 20, 30, 40 and 50, the entry with 10 is
                    // replaced.
                    val oldestRecent = locationList.filter { it.locationType == "recent" }
                        .takeIf { it.size == 5 }
                        ?.minByOrNull { it.addedWhen }

                    locationDao.replaceLocation(newLocation = loc, oldestRecent = oldestRecent)
                }
            }
            // Posted once the database work has finished, whichever branch ran.
            afterBadge.postValue(true)
        }
    }

    fun clearRecentLocations() {
        trackAction("CLEAR")
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.deleteAllRecent()
        }
    }

    /**
     * Loads the current conditions for the clicked location
     */
    fun getClickedLocation(location: Location) {
        clickJob?.cancel()
        clickJob = viewModelScope.launch(Dispatchers.IO) {
            trackAction("SEARCH")
            _result.postValue(ApiResult.Loading)
            // Every emission of the flow posts a result, so the observer can see Loading followed
            // by several updates. A success without an observation posts nothing, which leaves the
            // last posted value in place.
            repository.getWeatherForecastFlow(location).collect {
                if (it.isSuccess) {
                    val weatherForecast = it.dataOrNull() as? WeatherForecast
                    weatherForecast?.currentObservation?.let { observation ->
                        val currentConditionsUIModel = CurrentConditionsUIModel.create(
                            observation,
                            configUtils,
                            preference.showFahrenheitValues,
                        )
                        _result.postValue(ApiResult.Success(currentConditionsUIModel))
                    }

                } else {
                    // Every non-success emission is reported as a NetworkErrorException, and the
                    // failure detail from the repository is not passed on.
                    _result.postValue(ApiResult.Error(NetworkErrorException()))
                }
            }


        }
    }

    /**
     * Take a location and build a camera position for positioning in the map
     */
    fun buildCameraPosition(location: Location): CameraPosition {
        return CameraPositionBuilder()
            .setTarget(LatLng(location.latitude, location.longitude))
            .setZoom(defaultZoom).build()
    }

    /**
     * Searches locations matching the query, cancelling any search still running
     */
    fun getLocationSearchResults(location: String) {
        // Cancelling before launching keeps a slower response to an older query from overwriting
        // the results of the newest one.
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Queries of two characters or fewer post null without a network call or an analytics
            // event. The isEmpty check is already covered by the length check.
            if (location.isEmpty() || location.length <= 2) {
                _searchResults.postValue(null)
            } else {
                trackAction("SEARCH")
                // The configured search URL is used as a format string, with the query as its only
                // argument.
                val queryUrl =
                    String.format(
                        configUtils.getConfig().configurations?.endpoints?.locationSearchUrl ?: "",
                        location
                    )
                val result = repository.apiClient.apiService.searchLocation(queryUrl)
                val response = result.dataOrNull() as? WeatherLocationSearch
                // A failed or unparsable response posts null, the same as a query that is too
                // short.
                _searchResults.postValue(response?.data?.locations)
            }
        }
    }

    /**
     * Persist location search entry to the database
     */
    fun saveLocation(newLocation: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            // The count plus one places the entry after the existing recents; with 3 recents it
            // gets 4.
            val recentLocationCount = locationDao.getRecentCount() + 1
            locationDao.updateName(recentLocationCount, newLocation.name)
        }
    }

    /**
     * Saves the place picked in the save dialog to my locations, at most ten of them, then moves on;
     * [dialogClosed] tells whether the dialog was closed for it.
     */
    fun saveLocation(location: Location, dialogClosed: Boolean, onSaved: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            if (locationDao.getSavedLocations().size < 10) addSaveLocation(location)
        }
        onSaved()
    }

    /**
     * Adds the location to the saved locations
     */
    fun addSaveLocation(newLocation: Location) {
        analyticsManager.trackWeatherAction(ActionModule.LOCATION_DROP_DOWN, WeatherActionName.ADD_NEW_LOCATION)
        val refreshUpdate = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            val recentLocationCount = locationDao.getRecentCount() + 1
            newLocation.apply {
                // The position comes from the recent count, with the same rule as in saveLocation.
                position = recentLocationCount
                isEnabled = true
                locationType = "saved"
            }
            locationDao.insert(newLocation)
            refreshUpdate.postValue(true)
            // new location added place has alerts, update
            if (newLocation.hasAlerts()) {
                twcAlertsManager.updateAlertSubscription()
            }
        }
    }

    /** Makes the place picked in my locations the selected one, which the weather screens show. */
    fun updateSelectedLocation(newLocation: Location) {
        val refreshUpdate = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.replaceAll(ArrayList(locationDao.getAllLocations().map { it.copy(isSelected = it.placeId == newLocation.placeId) }))
            refreshUpdate.postValue(true)
        }

    }

    /**
     * Writes the given locations back to the database.
     */
    fun updateLocations(locations: ArrayList<Location>) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.replaceAll(locations)
        }
    }

    fun deleteLocation(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.deleteLocation(location)
        }
    }

    /**
     * Waits for the location settings resolution that [requestLocationPermission] started.
     */
    private var onLocationReady: (() -> Any?)? = null

    /**
     * Asks for fine and coarse location while neither is granted; with one granted, checks the
     * location settings (the user resolves them through [intentSenderLauncher] when needed) and
     * then runs [onReady].
     */
    fun requestLocationPermission(
        fragment: Fragment,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onReady: () -> Any?,
    ) {
        val context = fragment.requireContext()
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            onLocationReady = onReady
            locationUpdateUtils.checkLocationSettings(context, intentSenderLauncher, onReady)
        } else {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    /**
     * The answer to the location settings resolution: once the user turned location on, the
     * waiting step goes on.
     */
    fun intentSenderResult(context: Context?, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            onLocationReady?.invoke()
        }
    }

    /** Reads the location permission again, as the user may have changed it in the system settings. */
    fun refreshGpsPermission() = gpsPermissionState.reset()

    /**
     * The answer to the permission request of the "use my location" switch: the switch follows it,
     * and once granted the background location updates that feed the device location's alerts start.
     */
    fun onLocationPermissionResult(granted: Boolean) {
        gpsPermissionState.permissionGranted.value = granted
        gpsPermissionState.locationAlertsEnabled.value = granted
        if (granted) locationUpdateUtils.startUpdates()
    }

    /**
     * Send a new action event to analytics
     */
    fun trackAction(action: String) {
        analyticsManager.trackAction(ActionModule.LOCATION_DROP_DOWN, action)
    }
}
