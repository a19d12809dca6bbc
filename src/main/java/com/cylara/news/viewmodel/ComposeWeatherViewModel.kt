/*
 * Turns the repository's current-location weather into display state and hands screen events on.
 * The init block registers the settings listener and starts collecting the repository flow; each
 * emission is stored in lastWeather, mapped by toForecastResult into the forecast state flow, and
 * clears the refreshing flag once loading ends. loadWeather either maps lastWeather again, as the
 * listener asks on a unit change, or asks the repository to refresh. Clicks and lifecycle calls
 * pass integer codes to WeatherClickAction and WeatherPageActionHandler, while navigate tracks
 * analytics and emits a route for the screen to collect. onCleared removes the listener that init
 * added.
 */
package com.cylara.news.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.data.WeatherWrapper
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.model.GallerySlideUiModel
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.Video
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.forecast.WeatherClickAction
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.forecast.WeatherPageActionHandler
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.ui.weather.video.VideoUiModel
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherTab
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The weather screen's state, shared by the screens of the weather plugin: the forecast of the
 * current location mapped for display, the module order, the selected tab and the navigation
 * events the screen hands on. Its click and lifecycle bodies are [WeatherClickAction] and
 * [WeatherPageActionHandler].
 */
@HiltViewModel
class ComposeWeatherViewModel @Inject constructor(
    val configUtils: ConfigUtils,
    val preferenceStorage: PreferenceStorage,
    val analyticsManager: AnalyticsManager,
    private val weatherRepository: WeatherRepository,
    @ApplicationContext private val appContext: Context,
) : ViewModel() {

    /**
     * An inner class, so the tracker reports through this view model's analyticsManager.
     */
    val screenTracker = ScreenTracker()

    val analytics: AnalyticsManager get() = analyticsManager

    val customTabServiceController = CustomTabServiceController()

    /** The weather player's end card: false once it is closed, which closes the player. */
    val endCardFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Starts from the stored layout list; the listener replaces it when
     * "pref_weather_default_layout" changes.
     */
    val weatherModules = MutableLiveData(WeatherModule.fromModuleNames(preferenceStorage.getDefaultLayoutList()))

    /**
     * The listener sets this to true on any change of the onboarding key, whatever value was
     * stored.
     */
    val weatherOnboarding = MutableLiveData(preferenceStorage.isWeatherOnboardingCompleted())

    /**
     * Holds Loading until the repository flow emits for the first time.
     */
    private val _forecastResult = MutableStateFlow<ApiResult<ForecastUiModel>>(ApiResult.Loading)
    val forecastResult: StateFlow<ApiResult<ForecastUiModel>> = _forecastResult
    /**
     * The same state flow, exposed under a plain Flow type.
     */
    val forecastFlow: Flow<ApiResult<ForecastUiModel>> = _forecastResult

    /**
     * With no replay, a route emitted while nothing collects is dropped; the one-slot buffer lets
     * tryEmit succeed while a collector is still handling the previous route.
     */
    private val _navigationEvents = MutableSharedFlow<WeatherNavRoute>(extraBufferCapacity = 1)
    val navigationEvents: Flow<WeatherNavRoute> = _navigationEvents

    /**
     * Set by a forced loadWeather and cleared by the collector on the first emission that is not
     * loading.
     */
    val refreshing: MutableState<Boolean> = mutableStateOf(false)
    val isForecastVisible: MutableState<Boolean> = mutableStateOf(true)
    val videoVisibility = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Wall-clock milliseconds of the last successful forecast; stays 0 until the first one.
     */
    var lastUpdateTime = 0L
    var lastPauseTime = 0L
    /**
     * Kept so that a non-forced loadWeather can map it again without a network call.
     */
    private var lastWeather: WeatherWrapper? = null
    private var tenDayTabIndex = 0

    /**
     * Follows the weather settings: a new module order is shown at once, and a new temperature unit
     * or current-conditions setting maps the forecast again.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "temperature_value", "pref_current_condition", "pref_current_condition_icon" -> loadWeather(false, false)
            "pref_weather_default_layout" -> weatherModules.value = WeatherModule.fromModuleNames(preferenceStorage.getDefaultLayoutList())
            "pref_weather_onboarding" -> weatherOnboarding.value = true
        }
    }

    /**
     * The preference storage must be a SharedPreferenceStorage, or this cast throws at
     * construction.
     */
    init {
        (preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(preferenceListener)
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            weatherRepository.currentLocationWeatherFlow.collect { weather ->
                lastWeather = weather
                _forecastResult.value = toForecastResult(weather)
                // A flow that keeps emitting loading results leaves the pull-to-refresh indicator
                // showing.
                if (!weather.loading) refreshing.value = false
                // Error and Loading emissions leave the last update time unchanged.
                if (weather.forecast is ApiResult.Success) lastUpdateTime = System.currentTimeMillis()
            }
        }
    }

    /** Maps the repository's data for display in the units the settings hold. */
    private fun toForecastResult(weather: WeatherWrapper): ApiResult<ForecastUiModel> =
        when (val forecast = weather.forecast) {
            is ApiResult.Success -> ApiResult.Success(ForecastUiModel().also { model ->
                val isFahrenheit = preferenceStorage.showFahrenheitValues
                // Null when the news result has no data; the ten-day rows then get a null meta.
                val meta = weather.news.dataOrNull()?.data?.meta
                model.meta = meta
                // Without a current observation the current-conditions model stays null.
                model.currentConditionsUIModel = forecast.data.currentObservation?.let {
                    CurrentConditionsUIModel.create(it, configUtils, isFahrenheit)
                }
                // Fills the hourly fields of the model in place rather than returning them.
                HourlyUiModel.populateHourlyItems(forecast.data, model, preferenceStorage, configUtils, appContext)
                // One Formatters instance is shared by every day's row.
                val formatters = TenDayVM.Companion.Formatters()
                // A null daily list gives an empty ten-day list.
                model.tenDayConditionVM = forecast.data.dailyForecasts.orEmpty().map {
                    TenDayVM.fromObservation(appContext, it, configUtils, isFahrenheit, meta, formatters)
                }
                // The weather news feed's modules: its first video is the video forecast, its first
                // gallery the map gallery, and its team module the team.
                val items = weather.news.dataOrNull()?.data?.items.orEmpty()
                // Duration is shown as minutes and zero-padded seconds, so 125 becomes "2:05"; the
                // thumbnail falls back to the full image address, then to an empty string.
                model.videoForecast = items.filterIsInstance<Video>().firstOrNull()?.let { video ->
                    VideoUiModel(
                        video.title.orEmpty(), video.date?.value.orEmpty(), video.url.orEmpty(), video.eyebrow?.text.orEmpty(),
                        video.featuredImage?.thumbnailUrl ?: video.featuredImage?.url.orEmpty(), video.featuredImage?.url.orEmpty(),
                        video.duration?.let { "%d:%02d".format(it / 60, it % 60) }.orEmpty(), video, video.summary.orEmpty(),
                    )
                }
                // A gallery without slides keeps a null slide list; each slide prefers its
                // preferredImageUrl.
                model.mapGallery = items.filterIsInstance<Gallery>().firstOrNull()?.let { gallery ->
                    GalleryUiModel(gallery.title.orEmpty(), gallery, gallery.slides?.map {
                        GallerySlideUiModel(it.caption.orEmpty(), it.preferredImageUrl ?: it.imageUrl.orEmpty())
                    })
                }
                // Null when the news feed has no team module.
                model.meetTheTeam = items.filterIsInstance<MeetTheTeam>().firstOrNull()
            })
            is ApiResult.Error -> forecast
            // Error and Loading results pass through unchanged, so the screen sees the
            // repository's error as it is.
            ApiResult.Loading -> ApiResult.Loading
        }

    /**
     * Reloads the weather. With [isLocationWeatherFlow] the current location's flow is restarted,
     * else the present one is reloaded; without [force] the last data is only mapped again.
     */
    fun loadWeather(force: Boolean, isLocationWeatherFlow: Boolean) {
        if (!force) {
            // Before the first emission lastWeather is null and nothing changes.
            lastWeather?.let { _forecastResult.value = toForecastResult(it) }
            return
        }
        // Only a location-flow refresh shows the refresh indicator.
        refreshing.value = isLocationWeatherFlow
        // The repository reads the current location from the database, off the main thread.
        viewModelScope.launch(Dispatchers.IO) { weatherRepository.refresh(isLocationWeatherFlow) }
    }

    /**
     * Each code picks the action WeatherClickAction runs.
     */
    fun refresh(context: Context) = WeatherClickAction(this, 0).invoke()
    fun onResume() = WeatherClickAction(this, 1).invoke()
    fun onPause() = WeatherClickAction(this, 2).invoke()
    fun onRefresh() = WeatherClickAction(this, 3).invoke()
    fun onCurrentConditionsClick() = WeatherClickAction(this, 4).invoke()
    fun onForecastClick() = WeatherClickAction(this, 5).invoke()
    /**
     * Uses the same code as onForecastClick, so both clicks run the same action.
     */
    fun onLocationPromptClick() = WeatherClickAction(this, 5).invoke()
    fun onSettingsClick() = WeatherClickAction(this, 6).invoke()
    fun see10Day() = WeatherClickAction(this, 7).invoke()
    /**
     * Code 1 of WeatherPageActionHandler, taking the selected day.
     */
    fun setSelectedDay(day: Int) = WeatherPageActionHandler(this, 1).invoke(day)
    /**
     * Code 0 of WeatherPageActionHandler, invoked with true.
     */
    fun onGalleryClick(item: GallerySlideUiModel) = WeatherPageActionHandler(this, 0).invoke(true)

    fun setTenDayTabIndex(index: Int) {
        tenDayTabIndex = index
    }

    fun selectTab(tab: String) {
        // "radar" hides the forecast and tracks OPEN_RADAR; any other value, including "forecast",
        // shows it and tracks CLICK.
        isForecastVisible.value = tab != WeatherTab.RADAR.value
        analyticsManager.trackWeatherAction(
            ActionModule.RADAR_CLICK,
            if (tab == WeatherTab.RADAR.value) WeatherActionName.OPEN_RADAR else WeatherActionName.CLICK,
        )
    }

    /** Tracks the action and hands the route to the screen. */
    @JvmOverloads
    fun navigate(route: WeatherNavRoute, module: ActionModule, actionName: WeatherActionName? = null, label: String? = null) {
        // An action name takes precedence over a label; with neither, nothing is tracked but the
        // route is still emitted.
        when {
            actionName != null -> analyticsManager.trackAction(module, actionName)
            label != null -> analyticsManager.trackAction(module, label)
        }
        // A false result from tryEmit is ignored, so a dropped route is not retried.
        _navigationEvents.tryEmit(route)
    }

    fun sendClickStreamEvent(actionModule: ActionModule, actionName: WeatherActionName, linkName: String) =
        analyticsManager.trackAction(actionModule, actionName, linkName)

    /** Opens the save dialog for a place picked on the locations page. */
    fun selectLocation(location: Location) = navigate(WeatherNavRoute.SaveLocation(location), ActionModule.LOCATION_DROP_DOWN)

    /**
     * Removes the listener registered in init.
     */
    override fun onCleared() {
        (preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(preferenceListener)
    }

    fun getPageName(isMobile: Boolean): String = if (isMobile) "weather" else "weather:tablet"

    /**
     * A tablet gives getPageName(false), which returns "weather:tablet"; a phone gives "weather".
     */
    fun getTitle(isTablet: Boolean): String = getPageName(!isTablet)

    /** Reports the weather page as shown and, when it is left, how far down it was read. */
    inner class ScreenTracker {
        fun updateTitle(title: String) = analyticsManager.trackPageView(title)

        // Tracked as a PAGE_SWIPE action: title "weather" at position 3 gives "weather:3".
        fun onViewTreeDisposed(position: Int, title: String) =
            analyticsManager.trackAction(ActionModule.PAGE_SWIPE, "$title:$position")
    }
}
