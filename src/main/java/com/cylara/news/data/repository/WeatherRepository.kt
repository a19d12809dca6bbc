/*
 * Fetches a weather forecast and a news feed for a location and follows whichever location the
 * database marks as current. When the current location changes, currentSourceFlow emits that
 * location's weather flow, and currentLocationWeatherFlow switches to the newest one.
 * getWeatherScreenFlow keeps a single replaying flow keyed by weather URL. Each call to it starts
 * a new load and emits into that flow. latestWeather, currentLocationKey and flowsByKey are shared
 * state, updated from coroutines running on the IO dispatcher.
 */
package com.cylara.news.data.repository

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.WeatherWrapper
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.WeatherForecast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class WeatherRepository(
    val apiClient: ApiClient,
    nbcRoomDatabase: NbcRoomDatabase,
    private val configUtils: ConfigUtils
) {
    /**
     * All of the class's coroutines run here, on the IO dispatcher, under one parent Job.
     */
    @JvmField val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Set to null when the current location changes, so a new place starts in a loading state
     * rather than showing the previous place's data.
     */
    private var latestWeather: WeatherWrapper? = null
    /**
     * The weather URL of the flow held in flowsByKey. It stays empty until the first load.
     */
    private var currentLocationKey = ""

    private val locationDao = nbcRoomDatabase.locationDao()

    /**
     * Holds at most one entry, because getWeatherScreenFlow removes the previous key before adding
     * a new one.
     */
    private val flowsByKey = mutableMapOf<String, MutableSharedFlow<WeatherWrapper>>()

    /**
     * With replay 1, a late collector of locationFlow still receives the last requested location.
     */
    private val locationRequests = MutableSharedFlow<Location>(replay = 1)
    val locationFlow = locationRequests

    /** The place the weather screens show, as the database holds it: null until one is chosen. */
    val selectedLocation: Flow<Location?> get() = locationDao.flowCurrentLocation()

    // Emits the weather flow of each new current location
    val currentSourceFlow by lazy {
        // With replay 1, a collector of currentLocationWeatherFlow that subscribes after an
        // emission still receives the current source.
        val sourceFlow = MutableSharedFlow<Flow<WeatherWrapper>>(replay = 1)
        scope.launch {
            // Location values that compare equal are skipped, so the same row emitted again does
            // not reload the weather.
            val flow = locationDao.flowCurrentLocation().filterNotNull().distinctUntilChanged { old, new -> old == new }
            flow.collectLatest { location ->
                latestWeather = null
                locationRequests.emit(location)
                sourceFlow.emit(getWeatherScreenFlow(location))
            }
        }
        sourceFlow
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val currentLocationWeatherFlow: Flow<WeatherWrapper> by lazy {
        // Each new source cancels collection of the previous location's flow.
        currentSourceFlow.flatMapLatest { it }
    }

    // Direct api call for the weather forecast of the given location
    fun getWeatherForecastFlow(location: Location): Flow<ApiResult<WeatherForecast>> {
        val url = configUtils.formatWeatherUrl(location.latitude, location.longitude)
        // With replay 1, a collector that subscribes after the request finishes still receives its
        // single result.
        val flow = MutableSharedFlow<ApiResult<WeatherForecast>>(replay = 1)
        scope.launch(Dispatchers.IO) {
            val apiResult = apiClient.apiService.getWeatherForecast(url)
            flow.emit(apiResult)
        }

        return flow
    }

    // One cached weather flow per weather url, reloaded on every call
    fun getWeatherScreenFlow(location: Location): Flow<WeatherWrapper> {
        val weatherUrl = configUtils.formatWeatherUrl(location.latitude, location.longitude)
        // For example, moving from place A to place B removes A's flow. Calling again with B's URL
        // reuses the same flow and its replayed value.
        if (weatherUrl != currentLocationKey) {
            // only keep one flow alive at a time
            flowsByKey.remove(currentLocationKey)
            currentLocationKey = weatherUrl
        }
        val flow = flowsByKey.getOrPut(weatherUrl) { MutableSharedFlow<WeatherWrapper>(replay = 1) }
        scope.launch(Dispatchers.IO) {

            // Keep showing the cached weather instead of a loading state unless it has an error
            val cachedWeather = latestWeather
            // Marks the shared cached wrapper as loading in place before it is emitted again.
            cachedWeather?.loading = true
            // If there is no cached weather, or the cache holds an error, a full loading state is
            // shown. Otherwise the cached data stays visible with its loading flag set.
            if (cachedWeather == null || cachedWeather.forecast is ApiResult.Error || cachedWeather.news is ApiResult.Error) {
                flow.emit(WeatherWrapper(location, ApiResult.Loading, ApiResult.Loading))
            } else {
                flow.emit(cachedWeather)
            }

            // Both requests start before either is awaited, so they run at the same time.
            val deferredForecast = async { apiClient.apiService.getWeatherForecast(weatherUrl) }
            val deferredNews = async { apiClient.apiService.getNewsFeed(configUtils.getConfig().configurations?.endpoints?.newsUrl ?: "") }

            val weatherForecast = deferredForecast.await()
            val news = deferredNews.await()
            // When there is earlier data, a failure keeps that data, clears its loading flag and
            // stops. With no earlier data, the error result is stored and emitted below.
            if(weatherForecast is ApiResult.Error || news is ApiResult.Error) {
                latestWeather?.let {
                    it.loading = false
                    flow.emit(it)
                    return@launch
                }
            }

            latestWeather = WeatherWrapper(location, weatherForecast, news)
            flow.emit(latestWeather!!)
        }
        return flow
    }

    /**
     * Passing true reloads the database's current location, falling back to the last loaded
     * location. Passing false pushes the current source in again, so flatMapLatest re-collects it
     * and receives its replayed value without a new request.
     */
    suspend fun refresh(isLocationWeatherFlow: Boolean) {
        val flow: MutableSharedFlow<Flow<WeatherWrapper>> = currentSourceFlow

        if(isLocationWeatherFlow) {
            // Show current location weather
            val currentLocation = locationDao.getCurrentLocation()
            if(currentLocation != null) {
                flow.emit(getWeatherScreenFlow(currentLocation))
                locationRequests.emit(currentLocation)
            } else {
                val weather = latestWeather
                if (weather != null) {
                    flow.emit(getWeatherScreenFlow(weather.location))
                    locationRequests.emit(weather.location)
                }
            }
        } else {
            // Re-emit the current weather flow
            flow.emit(flow.first())
        }
    }
}
