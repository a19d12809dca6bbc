/*
 * Builds the radar map screen: the map view, the legend, the GPS and full-screen buttons, the
 * layer pills, the time scrubber, the banner ad and the settings sheet. Map state comes from
 * MapViewModel LiveData observed as Compose state. Locally remembered holders and single-slot
 * arrays let listeners that are created once read and replace the last location and the marker.
 * Effects that start once collect loop times, selected locations and settings destroy events. The
 * disposable effect runs playback setup on entry and, on exit, removes the delegates and drops the
 * map view, which moveToLocation and the scrubber callbacks read through a nullable holder.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.LifecycleEventEffect
import com.cylara.news.R
import com.cylara.news.extension.findActivity
import com.cylara.news.model.room.Location
import com.cylara.news.ui.compose.BlinkingImage
import com.cylara.news.ui.locations.RequestLocationPermissions
import com.cylara.news.ui.radar.RadarBannerAd
import com.cylara.news.ui.radar.RadarChip
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.ui.radar.radarScrubber
import com.cylara.news.ui.radar.settings.MapSettings
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.ui.viewmodel.RadarAdViewModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.addLocationMarker
import com.cylara.news.utils.mapTypeForTitle
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.MapSettingsTab
import com.cylara.news.player.PlayerCallback
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Stacks the GPS button above the full-screen toggle in a rounded 46dp column. The GPS icon is
 * tinted by isCurrentLocation and blinks while animate is true.
 */
@Composable
fun FullScreenControls(
    modifier: Modifier,
    isCurrentLocation: Boolean,
    fullScreen: (Boolean) -> Unit,
    animate: MutableState<Boolean>,
    isFullScreen: State<Boolean?>,
    onGpsSelected: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(8.dp)
            .width(46.dp)
            .background(colorResource(id = R.color.radar_controls_background), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .shadow(
                elevation = 10.dp,
                ambientColor = Color(0x0F000000),
                spotColor = Color(0x0F000000)
            )
    ) {
        val gpsTint = if (isCurrentLocation) R.color.radar_locate_me_current else R.color.radar_locate_me
        BlinkingImage(
            painterResource(id = R.drawable.radar_locate_me),
            Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .clickable { onGpsSelected() },
            ContentScale.FillHeight,
            ColorFilter.tint(colorResource(id = gpsTint)),
            animate.value
        )
        Divider(modifier = Modifier.height(1.dp), color = colorResource(id = R.color.radar_controls_divider))
        val fullScreenIcon = if (isFullScreen.value == true) R.drawable.radar_exit_full_screen else R.drawable.radar_full_screen
        // A null full-screen value counts as not full screen, so tapping in that state requests
        // full screen.
        Image(
            painter = painterResource(id = fullScreenIcon),
            contentDescription = "",
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
                .clickable { fullScreen(isFullScreen.value != true) },
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Builds three chips: the radar name, selected when the layer is the My location string; Layers,
 * selected otherwise; and Overlays, selected when any overlay id is set. A null full-screen value
 * also hides the row. A tap passes the chip title to onClick, or an empty string if the title is
 * null.
 */
@Composable
fun MapPills(
    selectedLayer: State<String?>,
    radarName: State<String?>,
    selectedOverlays: State<Set<*>?>,
    isFullScreen: State<Boolean?>,
    onClick: (String) -> Unit
) {
    // The pills are only shown while the map is not full screen.
    if (isFullScreen.value != false) return
    // The default layer is recognised by its localized name, so renaming the string resource
    // changes which chip is selected.
    val isDefaultLayer = selectedLayer.value == stringResource(id = R.string.my_location)
    val hasOverlays = !selectedOverlays.value.isNullOrEmpty()
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            val pills = arrayListOf(
                RadarChipInfo(title = radarName.value.orEmpty(), isSelected = isDefaultLayer),
                RadarChipInfo(title = Layer.LAYERS.value, isSelected = !isDefaultLayer),
                RadarChipInfo(title = Layer.OVERLAYS.value, isSelected = hasOverlays)
            )
            items(pills) { pill ->
                RadarChip(pill) { onClick(it.title.orEmpty()) }
            }
        }
    }
}

/**
 * The default view models are scoped to the back-stack entry of the WeatherScope container rather
 * than to this composable, so other composables that use the same entry get the same instances.
 */
@Composable
fun RadarScreen(
    locationViewModel: LocationViewModel,
    mapViewModel: MapViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    radarAdViewModel: RadarAdViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    settingsViewModel: SettingsViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val activity = LocalContext.current.findActivity()
    val radarDefaultName = stringResource(id = R.string.radar)
    val defaultLocationName = stringResource(id = R.string.my_location)
    // Single-slot arrays act as references that survive recomposition without triggering it.
    // moveToLocation replaces the marker held in slot 0.
    val markerRef = remember { arrayOfNulls<WSIMarkerView>(1) }
    // Written by the selected-location collector and read by the camera listener and the map
    // initializer.
    val lastLocationRef = remember { arrayOfNulls<Location>(1) }
    // Null until a view is stored and set back to null on dispose. Every callback checks it before
    // touching the map.
    val mapView = remember { mutableStateOf<WSIMapView?>(null) }
    // rememberSaveable keeps the name and the sheet state across configuration changes.
    val radarName = rememberSaveable { mutableStateOf(radarDefaultName) }
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    val showLayer = rememberSaveable { mutableStateOf(MapSettingsTab.Layers) }

    val mapStyle = mapViewModel.layerEnabledData.observeAsState()
    val selectedOverlays = mapViewModel.overlayIdsData.observeAsState()
    val selectedLayer = mapViewModel.selectedLayerData.observeAsState()
    val transparency = mapViewModel.layerOpacityData.observeAsState()
    val mapIsProgressLoading = mapViewModel.isLoading.observeAsState()
    val autoPlay = mapViewModel.playbackSpeedData.observeAsState()

    val isPlaying = remember { mutableStateOf(false) }
    val resetToNow = remember { mutableStateOf(false) }
    val reachedEnd = remember { mutableStateOf(false) }
    val timeFrame = remember { mutableStateOf(TimeFrame.BOTH) }

    val pastFrames = mapViewModel.timelineLabels.observeAsState()
    val isFullScreen = mapViewModel.isFullScreen.observeAsState()
    val futureFrames = mapViewModel.supportedModes.observeAsState()
    val rasterLayerInfo = mapViewModel.rasterLayerInfo.observeAsState()
    val isAdHidden = radarAdViewModel.isAdHidden.observeAsState()

    val showLocationPermission = remember { mutableStateOf(false) }

    val geoFlow = mapViewModel.loopTimes.asFlow()

    // Legend shown for the selected layer, depending on the map style.
    val layerIcon: Int? = mapView.value?.let { view ->
        val layer = selectedLayer.value
        // The Light style picks the light legends, and any other value, including null, picks the
        // dark ones. A layer without a legend, or a map that is not ready, yields null, which
        // hides the legend image.
        if (mapStyle.value == "Light") {
            when {
                layer == "Temperature" || layer == "TemperatureLand" || layer == "TemperatureWater" -> R.drawable.legend_temperature_light
                layer == "RoadWeather" -> R.drawable.legend_road_weather_light
                // The My location layer shares the radar legend.
                layer == "Radar" || layer == "RadarSmooth" || layer == "RadarOverSatellite" ||
                        layer == view.context.getString(R.string.my_location) -> R.drawable.legend_radar_light
                layer == "Snowfall" -> R.drawable.legend_snowfall_light
                layer == "WindSpeed" -> R.drawable.legend_wind_speed_light
                else -> null
            }
        } else {
            when {
                layer == "Temperature" || layer == "TemperatureLand" || layer == "TemperatureWater" -> R.drawable.legend_temperature_dark
                layer == "RoadWeather" -> R.drawable.legend_road_weather_dark
                layer == "Radar" || layer == "RadarSmooth" || layer == "RadarOverSatellite" ||
                        layer == view.context.getString(R.string.my_location) -> R.drawable.legend_radar_dark
                layer == "Snowfall" -> R.drawable.legend_snowfall_dark
                layer == "WindSpeed" -> R.drawable.legend_wind_speed_dark
                else -> null
            }
        }
    }

    // Written by the camera listener. When true, the GPS button uses the current-location tint.
    val isCurrentLocation = rememberSaveable { mutableStateOf(false) }
    // True from a permission grant until a location arrives or the settings request is declined.
    // While it is true, each resume checks the location settings again.
    val animateGps = rememberSaveable { mutableStateOf(false) }
    // While the map is full screen, Back leaves full screen instead of navigating away.
    BackHandler(enabled = isFullScreen.value == true) {
        mapViewModel.setFullScreen(false)
    }

    // Remembered once so that the same instance is removed from the delegate manager on dispose.
    val wsiMapDelegate = remember {
        RadarWsiMapDelegate(
            mapViewModel,
            radarName,
            radarDefaultName,
            mapView,
            timeFrame,
            isPlaying,
            resetToNow
        )
    }
    AnalyticsEffect("RadarScreen")

    DisposableEffect(Unit) {
        // If an activity is found, a PlayerCallback built from it and the delegate is invoked once
        // with null when the screen enters composition.
        activity?.let { PlayerCallback(it, mutableStateOf(true), mapViewModel, wsiMapDelegate).invoke(null) }
        // On leaving, empties the ad container, removes both this delegate and the view model's
        // delegate from the manager, and drops the map view.
        onDispose {
            activity?.findViewById<FrameLayout>(R.id.adViewContainerWrapper)?.removeAllViews()
            mapViewModel.wsiMapDelegateManager.delegates.remove(wsiMapDelegate)
            mapViewModel.wsiMapDelegateManager.delegates.remove(mapViewModel.delegate)
            mapView.value = null
        }
    }

    // Handles the result of the location-settings request: OK asks for a fresh location, and any
    // other result stops the GPS blink.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                locationViewModel.requestCurrentLocation()
            } else {
                animateGps.value = false
            }
        }
    )

    LaunchedEffect(Unit) {
        collectSettingsChanges(settingsViewModel, mapViewModel)
    }

    LaunchedEffect(Unit) {
        // collectLatest abandons work for an older loop-times value when a newer one arrives.
        // After a layer change sets resetToNow, the first update selects the tiles at or before
        // the current time and clears the flag. Later updates select frame -1 instead.
        geoFlow.collectLatest {
            if (resetToNow.value) {
                mapView.value?.wsiMap?.setActiveRasterLayerTilesTime(
                    System.currentTimeMillis(),
                    WSIMapSelectMode.FLOOR
                )
                resetToNow.value = false
            } else {
                mapView.value?.wsiMap?.setActiveRasterLayerTilesFrame(-1)
            }
        }
    }

    LaunchedEffect(Unit) {
        // Each selected location is stored for the camera listener, stops the GPS blink, and moves
        // the camera and the marker. Before the map is ready, moveToLocation returns without
        // moving.
        locationViewModel.repository.selectedLocation.asLiveData().asFlow().collectLatest { loc ->
            lastLocationRef[0] = loc
            animateGps.value = false
            moveToLocation(mapView, markerRef, locationViewModel, loc)
        }
    }

    // Remembered so that the ready callback keeps one lambda across recompositions.
    val onMapReady: (WSIMapView) -> Unit = remember {
        { view ->
            MapViewInitializer(mapViewModel, activity, lastLocationRef, mapView, markerRef, locationViewModel).invoke(view)
        }
    }
    // The listener's loading state is isCurrentLocation, so camera idles drive the GPS tint.
    val cameraListener = remember {
        RadarCameraListener(mapView, lastLocationRef, locationViewModel, isCurrentLocation)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Slide the bottom navigation out of view while the map is full screen.
        activity?.findViewById<View>(R.id.fragmentSettings)?.let { currentFragment ->
            val hide = isFullScreen.value == true
            // Animates only when the view is not already at its target position. For a height of
            // 120, entering full screen slides it to 120 unless y already equals 120, and leaving
            // slides it to 0 unless y is already 0.
            if ((!hide || currentFragment.y != currentFragment.height.toFloat()) &&
                (hide || currentFragment.y != 0f)) {
                val targetTranslationY = if (hide) currentFragment.height.toFloat() else 0f
                currentFragment.animate().translationY(targetTranslationY).apply {
                    duration = 350
                    interpolator = AccelerateDecelerateInterpolator()
                }.start()
            }
        }

        // The radar list is copied into a new ArrayList on each recomposition. A null list becomes
        // empty.
        WsiMapViewComposable(
            tagName = "RadarScreen",
            mapType = mapTypeForTitle(mapStyle.value),
            radars = ArrayList(mapViewModel.getRadarLocations().orEmpty()),
            selectedLayer = selectedLayer,
            transparency = transparency,
            readyCallback = { onMapReady(it) },
            cameraListener = cameraListener,
            loadingState = mapIsProgressLoading,
            selectedOverlays = selectedOverlays
        )

        // The legend is hidden while the settings sheet is open or when the layer has no legend.
        if (!showBottomSheet.value && layerIcon != null) {
            Column(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.radar_legend_start))) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.radar_legend_top)))
                Image(
                    painter = painterResource(id = layerIcon),
                    contentDescription = "",
                    modifier = Modifier.weight(1f),
                    contentScale = ContentScale.Inside
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_6)))
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            FullScreenControls(
                modifier = Modifier.align(Alignment.End),
                isCurrentLocation = isCurrentLocation.value,
                fullScreen = { mapViewModel.setFullScreen(it) },
                animate = animateGps,
                isFullScreen = isFullScreen,
                onGpsSelected = {
                    showLocationPermission.value = true
                }
            )

            // Only the Layers pill toggles the settings sheet. The other pills have no tap action
            // here.
            MapPills(selectedLayer,
                radarName, selectedOverlays, isFullScreen,
                onClick = {
                    if (it == Layer.LAYERS.value) showBottomSheet.value =
                        !showBottomSheet.value
                })

            val layerInfo = rasterLayerInfo.value
            if (layerInfo != null) {
                val pastFutureMode = layerInfo.loopTimes?.pastFutureMode
                // Recomputed on each composition from the layer's past/future mode. Any value
                // other than PAST or FUTURE, including null, gives BOTH.
                timeFrame.value = when (pastFutureMode) {
                    "PAST" -> TimeFrame.PAST
                    "FUTURE" -> TimeFrame.FUTURE
                    else -> TimeFrame.BOTH
                }
                // Null past labels are dropped, and missing frame lists are passed as empty. Play
                // and pause build a new PlayerCallback for each toggle.
                radarScrubber(
                    layerInfo,
                    pastFrames.value?.filterNotNull() ?: emptyList(),
                    futureFrames.value ?: emptyList(),
                    timeFrame.value,
                    isPlaying.value,
                    RadarPlaybackObserver(autoPlay, mapViewModel, mapView, reachedEnd, isPlaying, timeFrame),
                    { frame ->
                        timeFrame.value = frame
                        // Maps the chosen frame to the map's display mode: PAST to PAST, FUTURE to
                        // FUTURE, and anything else to PAST_FUTURE.
                        mapView.value?.wsiMap?.setActiveRasterLayerTimeDisplayMode(
                            when (frame) {
                                TimeFrame.PAST -> WSIMapRasterLayerTimeDisplayMode.PAST
                                TimeFrame.FUTURE -> WSIMapRasterLayerTimeDisplayMode.FUTURE
                                else -> WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
                            }
                        )
                    },
                    { playing -> PlayerCallback(mapViewModel, isPlaying, mapView, timeFrame).invoke(playing) }
                )
            }
            // The banner appears only when the market is not mobile and the ad is not hidden. A
            // null hidden state still shows it. Otherwise a 16dp gap is used.
            if (!MarketUtils.instance.isMobile() && isAdHidden.value != true) {
                Spacer(modifier = Modifier.height(3.dp))
                RadarBannerAd(isFullScreen)
            } else {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The space for the bottom bar is added only when full screen is exactly false. A null
            // value adds none.
            if (isFullScreen.value == false) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.radar_bottom_bar_space)))
            }
        }
        if (showBottomSheet.value) MapSettings(mapViewModel, showLayer) {
            showBottomSheet.value = false
        }
    }

    // Reopen the settings sheet after a rotation so it is laid out again.
    LaunchedEffect(key1 = configuration.orientation) {
        // Runs on first composition and on each orientation change. It acts only when the sheet is
        // open, hiding the sheet for 50 ms and then showing it again.
        if (showBottomSheet.value) {
            showBottomSheet.value = false
            delay(50L)
            showBottomSheet.value = true
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Each resume while the GPS is still animating checks the location settings again.
        if (animateGps.value) {
            locationViewModel.checkLocationSettings(context, launcher)
        }
    }

    // The permission prompt shows while the flag is set. Any answer clears the flag, and a grant
    // starts the blink and the settings check.
    if (showLocationPermission.value) {
        RequestLocationPermissions(1, true) { granted ->
            showLocationPermission.value = false
            if (granted) {
                animateGps.value = true
                locationViewModel.checkLocationSettings(context, launcher)
            }
        }
    }
}

/**
 * Returns without effect for a null location or before the map exists. Otherwise it removes the
 * old marker, moves the camera, adds a new marker into slot 0 and records the location as the last
 * one.
 */
fun moveToLocation(mapView: MutableState<WSIMapView?>,
                   marker: Array<WSIMarkerView?>,
                   locationViewModel: LocationViewModel,
                   location: Location?
) {
    if (location == null) return
    val view = mapView.value ?: return
    marker[0]?.let { view.wsiMap.removeMarker(it) }
    // For the same placeId as the last location, the saved camera position is reused, falling back
    // to a built one, so returning to that place keeps the earlier pan and zoom. A different place
    // always gets a freshly built position.
    val camera = if (locationViewModel.lastLocation?.placeId == location.placeId) {
        locationViewModel.cameraPosition ?: locationViewModel.buildCameraPosition(location)
    } else {
        locationViewModel.buildCameraPosition(location)
    }
    view.wsiMap.moveCamera(camera)
    marker[0] = view.wsiMap.addLocationMarker(location)
    locationViewModel.lastLocation = location
}
