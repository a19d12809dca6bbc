/*
 * Holds the radar map screen's state as LiveData for the UI. The stored map type, overlays, radar
 * layer and auto play flag come from preference storage: they are seeded and reloaded at start,
 * then kept current by a change listener. Once attachMap hands over a map, the delegate turns its
 * frame, loop-time and layer events into frame info, timeline labels and supported time frames.
 * prepareLayers links the shared layer and overlay catalogues to the map's layers. Most results
 * are computed on background dispatchers and posted back; the delegate and listener are removed in
 * onCleared.
 */
package com.cylara.news.viewmodel

import android.content.Context
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cylara.news.LayerCategory
import com.cylara.news.Overlay
import com.cylara.news.mapTypes
import com.cylara.news.ui.forecast.MapViewModelActions
import com.cylara.news.OverlayCategory
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.layerCategories as allLayerCategories
import com.cylara.news.network.model.config.Radars
import com.cylara.news.overlayCategories as allOverlayCategories
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherTab
import com.cylara.news.wsimap.WSIMapEmptyDelegate
import com.cylara.news.wsimap.WsiMapDelegateManager
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

/**
 * preference must be a SharedPreferenceStorage, because the init block, the listener and onCleared
 * all cast it; any other implementation throws a ClassCastException when the view model is built.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    preference: PreferenceStorage,
    private val configUtils: ConfigUtils,
    val analyticsManager: AnalyticsManager,
    val wsiMapDelegateManager: WsiMapDelegateManager
) : ViewModel() {
    private val appContext = applicationContext
    val preferences = preference

    /**
     * _playbackSpeedData carries the stored auto play flag; _layerOpacityData is never read from
     * preferences.
     */
    private val _selectedLayerData = MutableLiveData<String?>()
    private val _overlayIdsData = MutableLiveData<Set<String>>()
    private val _layerEnabledData = MutableLiveData<String?>()
    private val _layerOpacityData = MutableLiveData<Int>()
    private val _playbackSpeedData = MutableLiveData<Boolean>()

    val selectedLayerData: LiveData<String?>
        get() = _selectedLayerData
    val overlayIdsData: LiveData<Set<String>>
        get() = _overlayIdsData
    val layerEnabledData: LiveData<String?>
        get() = _layerEnabledData
    val layerOpacityData: LiveData<Int>
        get() = _layerOpacityData
    val playbackSpeedData: LiveData<Boolean>
        get() = _playbackSpeedData

    /**
     * Copies each changed preference into its LiveData and ignores keys other than the four
     * companion constants; it uses setValue, so the callback must arrive on the main thread.
     */
    private val preferenceListener: OnSharedPreferenceChangeListener =
        OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                KEY_SELECTED_MAP_TYPE -> {
                    _layerEnabledData.value = (preferences as SharedPreferenceStorage).selectedMapType
                }

                KEY_SELECTED_OVERLAYS -> {
                    // A missing overlay set is published as empty, so observers never receive null
                    // here.
                    _overlayIdsData.value = (preference as SharedPreferenceStorage).selectedOverlays ?: emptySet()
                }

                KEY_SELECTED_RADAR_LAYER -> {
                    _selectedLayerData.value =
                        (preferences as SharedPreferenceStorage).selectedRadarLayerName
                }

                KEY_IS_AUTO_PLAY_RADAR -> {
                    _playbackSpeedData.value =
                        (preferences as SharedPreferenceStorage).autoPlayRadar
                }

                else -> Unit
            }
        }


    /**
     * Returns null until the config is loaded, or when any level of the config path is missing.
     */
    fun getRadarLocations(): List<Radars>? {
        if (!configUtils.isConfigLoaded) return null
        return configUtils.getConfig().configurations?.weather?.interactiveRadar?.locations
    }


    /**
     * Runs in declaration order with the property initialisers, so it may only use properties
     * declared above it.
     */
    init {
        // register listener...
        (preferences as SharedPreferenceStorage).registerPreferenceListener(preferenceListener)

        //Seed an initial value if not already set
        val selected = preferences.selectedRadarLayerName
        // Only a missing or empty stored layer is replaced, so an earlier choice survives; a
        // loaded config naming "wsisdk_LayerRadar" stores "Radar", while any other name, no name
        // or an unloaded config stores the string resource.
        if (selected.isNullOrEmpty()) {
            val defstr = appContext.getString(R.string.nbc_snow)
            val isConfigLoaded = configUtils.isConfigLoaded
            val layerName = if (isConfigLoaded) {
                configUtils.getConfig().configurations?.weather?.interactiveRadar?.layerName
                    ?: ""
            } else {
                ""
            }
            val defaultLayerName = when (layerName) {
                "wsisdk_LayerRadar" -> "Radar"
                else -> defstr
            }
            preference.selectedRadarLayerName = defaultLayerName
        }

        // init values, once the seeded layer is stored
        reload()
    }

    /** Reads the stored map type, overlays, layer and auto play again, as after the settings screen closes. */
    fun reload() {
        // postValue lets reload run on any thread; values reach observers later on the main
        // thread, and if several posts land first only the last is delivered.
        _layerEnabledData.postValue(preferences.selectedMapType)
        _overlayIdsData.postValue(preferences.selectedOverlays ?: emptySet())
        _selectedLayerData.postValue(preferences.selectedRadarLayerName)
        _playbackSpeedData.postValue(preferences.autoPlayRadar)
    }

    /**
     * Removing the delegate stops the manager calling into a cleared view model.
     */
    override fun onCleared() {
        wsiMapDelegateManager.delegates.remove(delegate)
        (preferences as SharedPreferenceStorage).unregisterPreferenceListener(preferenceListener)
    }


    /**
     * Filled by prepareLayers; radarLayers mixes Int title ids with layers, e.g. categories (t1:
     * l1, l2) and (t2: l3) give [t1, l1, l2, t2, l3], so readers must check each item's type.
     */
    private val _layerCategories = MutableLiveData<List<LayerCategory>>()
    val layerCategories: LiveData<List<LayerCategory>> get() = _layerCategories

    private val _overlayCategories = MutableLiveData<List<OverlayCategory>>()
    val overlayCategories: LiveData<List<OverlayCategory>> get() = _overlayCategories

    /** The layer page's list: each category's title resource followed by its layers. */
    val radarLayers: LiveData<List<Any>> = _layerCategories.map { categories ->
        categories.flatMap { listOf<Any>(it.titleResId) + it.layers }
    }

    /** Every overlay of the catalogue, as the overlay page lists them. */
    val overlays: LiveData<List<Overlay>> = _overlayCategories.map { categories -> categories.flatMap { it.overlay } }

    private val _rasterLayerInfo = MutableLiveData<RasterLayerInfo?>()
    val rasterLayerInfo: LiveData<RasterLayerInfo?> get() = _rasterLayerInfo

    private val _loopTimes = MutableLiveData<WSIRasterLayerLoopTimes?>()
    val loopTimes: LiveData<WSIRasterLayerLoopTimes?> get() = _loopTimes

    /**
     * Registered by attachMap; results go out with postValue, so these callbacks can run on any
     * thread.
     */
    val delegate: WSIMapEmptyDelegate = object : WSIMapEmptyDelegate {
        override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) {
            _loopTimes.postValue(loopTimes)
        }

        override fun onActiveRasterLayerTilesFrameChanged(
            currentFrameIndex: Int,
            totalFramesCount: Int,
            frameUtcTimeMilli: Long,
            loopStartUtcTimeMilli: Long,
            loopTimes: WSIRasterLayerLoopTimes?
        ) {
            // Labels are rebuilt only when loop times are given; frame info below is posted either
            // way.
            if (null != loopTimes) {
                // background...
                viewModelScope.launch(Dispatchers.Default) {
                    val mList = mutableListOf<String>()
                    // The mode is found by matching enum names against the pastFutureMode string;
                    // with no match it stays null, and only the now label is produced.
                    val mode = WSIMapRasterLayerTimeDisplayMode.values().find { it.name == loopTimes.pastFutureMode }
                    if (mode == WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE || mode == WSIMapRasterLayerTimeDisplayMode.PAST) {
                        if (loopTimes.startMilli != 0L) {
                            // A zero start omits the past label; a difference of 5,400,000 ms is
                            // 1.5 h, rounded up to "-2H".
                            mList.add("-" + ceil(abs(loopTimes.nowStartMilli - loopTimes.startMilli).toFloat() / 3600000.0f).toInt() + "H")
                        }
                    }
                    // Locale.ROOT keeps the uppercasing independent of the device locale.
                    mList.add(appContext.getString(R.string.now).uppercase(Locale.ROOT))
                    if (mode == WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE || mode == WSIMapRasterLayerTimeDisplayMode.FUTURE) {
                        if (0L != loopTimes.endMilli) {
                            // A difference of 10,800,000 ms gives 3.0 h and "+3H", so PAST_FUTURE
                            // with both ends set yields three labels: past, now, future.
                            val time = (loopTimes.endMilli - loopTimes.nowEndMilli).toFloat() / 3600000.0f
                            val hour = ceil(time)
                            mList.add("+" + hour.toInt() + "H")
                        }
                    }
                    Timber.d("Timeline label ==> $mList")
                    _timelineLabels.postValue(mList)
                }
            }

            // Posted from the callback's thread, so it may arrive before the labels built in the
            // coroutine.
            _rasterLayerInfo.postValue(
                RasterLayerInfo(
                    currentIndex = currentFrameIndex,
                    totalSteps = totalFramesCount,
                    loopTimes = loopTimes,
                    playTimeMilli = frameUtcTimeMilli,
                )
            )
        }

        override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) {
            // Resets the index on the current object in place and posts that same object; before
            // any frame event the value is null, and null is posted.
            _rasterLayerInfo.value?.currentIndex = 0
            _rasterLayerInfo.postValue(_rasterLayerInfo.value)
        }

        override fun onActiveRasterLayerChanged(layer: WSIMapRasterLayer?) {
            updateSupportedModes(layer)
        }
    }

    private val _timelineLabels: MutableLiveData<List<String?>> = MutableLiveData()
    val timelineLabels: LiveData<List<String?>> get() = _timelineLabels

    // Time frames supported by the active raster layer
    private val _supportedModes = MutableLiveData<List<TimeFrame>>()
    val supportedModes: LiveData<List<TimeFrame>> get() = _supportedModes

    /**
     * The map's lists are read on the calling thread, and only the matching runs on IO. Each
     * catalogue entry takes the first map layer whose name matches case-insensitively, and
     * unmatched entries keep any layer set earlier. The catalogues are shared and changed in
     * place, and the two posts are independent.
     */
    fun prepareLayers(map: WSIMap) {
        val availableRasterLayers = map.availableRasterLayers
        // -- update wsi layers
        viewModelScope.launch(Dispatchers.IO) {
            allLayerCategories.forEach { category ->
                category.layers.forEach { layer ->
                    availableRasterLayers.firstOrNull {
                        it.name.equals(layer.wsiLayerName, true)
                    }?.let { wsiLayer ->
                        layer.wsiMapLayer = wsiLayer
                    }
                }
            }
            _layerCategories.postValue(allLayerCategories)
        }

        // -- update wsi overlays
        val allGeoOverlays = map.allGeoOverlays
        viewModelScope.launch(Dispatchers.IO) {
            allOverlayCategories.forEach { category ->
                category.overlay.forEach { overlay ->
                    allGeoOverlays.firstOrNull {
                        it.name.equals(overlay.wsiLayerName, true)
                    }?.let { geoOverlay ->
                        overlay.wsiMapLayer = geoOverlay
                    }
                }
            }
            _overlayCategories.postValue(allOverlayCategories)
        }
    }

    fun updateSupportedModes(layer: WSIMapRasterLayer?) {
        viewModelScope.launch(Dispatchers.IO) {
            val supportedList = mutableListOf<TimeFrame>()
            // A null layer counts as having neither past nor future.
            val hasPast = layer != null && layer.hasPast()
            val hasFuture = layer != null && layer.hasFuture()

            // Both give every TimeFrame entry and one gives only that frame; neither gives an
            // empty list, which is still posted.
            if (hasPast && hasFuture) {
                supportedList.addAll(TimeFrame.entries)
            } else if (hasPast) {
                supportedList.add(TimeFrame.PAST)
            } else if (hasFuture) {
                supportedList.add(TimeFrame.FUTURE)
            }
            Timber.d("support modes ==> $supportedList")
            _supportedModes.postValue(supportedList)

        }
    }

    /** Hands the map's events to this view model and fills the layer and overlay lists from the map. */
    fun attachMap(map: WSIMap) {
        // The check stops repeated attaches from registering the delegate twice; the lists are
        // rebuilt every time.
        if (!wsiMapDelegateManager.delegates.contains(delegate)) {
            wsiMapDelegateManager.delegates.add(delegate)
        }
        prepareLayers(map)
    }

    fun attachRasterLayer(layer: WSIMapRasterLayer?) = updateSupportedModes(layer)

    val radarExpanded = MutableLiveData(false)
    val zoomLevel = MutableLiveData<Int>()

    fun setLayer(layerName: String) = MapViewModelActions(this, 1).invoke(layerName)

    /**
     * Only published, not stored, so it resets with the view model.
     */
    fun setLayerTransparency(transparency: Int) {
        _layerOpacityData.value = transparency
    }

    /**
     * Throws NoSuchElementException when no mapTypes entry has a name equal to the type's title.
     */
    fun onCategorySelected(type: WSIMapType) =
        MapViewModelActions(this, 3).invoke(mapTypes.first { it.name == type.title })

    fun onCloudRadarAudoPlayChecked(checked: Boolean) = MapViewModelActions(this, 4).invoke(checked)

    fun onOverlayClick(overlay: Overlay) = MapViewModelActions(this, 5).invoke(overlay.wsiLayerName)

    companion object {
        // The listener compares changed keys with these strings, so they must match the keys the
        // storage writes.
        const val KEY_SELECTED_MAP_TYPE = "MAP_TYPE"
        const val KEY_SELECTED_OVERLAYS = "SELECTED_OVERLAYS"
        const val KEY_SELECTED_RADAR_LAYER = "SELECTED_LAYER"
        const val KEY_IS_AUTO_PLAY_RADAR = "pref_auto_play_radar"
    }

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun trackAction(actionModule: ActionModule, actionName: WeatherActionName, section: String) {
        analyticsManager.trackAction(actionModule, actionName, section)
    }

    private val _isFullScreen = MutableLiveData(false)
    /** The radar fills the screen, the weather header hidden. */
    val isFullScreen: LiveData<Boolean> get() = _isFullScreen

    /**
     * setValue, so this must be called on the main thread.
     */
    fun setFullScreen(fullScreen: Boolean) {
        _isFullScreen.value = fullScreen
    }

    /** The forecast's radar card opens the weather screen's radar tab. */
    fun onRadarClick(navController: NavController?) {
        // The event is tracked even when navController is null, and only navigation is then
        // skipped; the route's {filter} placeholder is filled with the radar tab value.
        trackAction(ActionModule.RADAR_CLICK, WeatherActionName.OPEN_RADAR, WeatherTab.RADAR.value)
        navController?.navigate(WeatherNavRoute.FRAGMENT_ROUTE.path.replace("{filter}", WeatherTab.RADAR.value))
    }

    fun sendClickStreamEvent(actionName: WeatherActionName, section: String) =
        trackAction(ActionModule.RADAR_CLICK, actionName, section)
}
