/*
 * Builds the weather forecast screen in Compose. ForecastScreen forwards lifecycle events and
 * pull-to-refresh to ComposeWeatherViewModel, then picks TabletView or MobileView by device type.
 * Both layouts render inside ForecastView, a scrolling column that owns one viewTree map. Each
 * module's modifier passes that map to withPositionCallback under a module key and an offset, and
 * ForecastView reads ranges and positions back from it to emit video visibility while scrolling
 * and to report a module position when it leaves composition. The show* helpers draw a module only
 * when its part of ForecastUiModel is non-null, and Radar feeds the selected location into a radar
 * snapshot.
 */
@file:JvmName("ForecastScreenKt")

package com.cylara.news.ui.forecast

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.cylara.news.R
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isSmartRadar
import com.cylara.news.ui.LocalNavController
import com.cylara.news.ui.compose.NbcAdViewComposable
import com.cylara.news.ui.compose.ViewAttributes
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.withPositionCallback
import com.cylara.news.ui.forecast.hourly.HourlyForecastCard
import com.cylara.news.ui.forecast.hourly.isSwipeRight
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.ui.weather.currentcondition.CurrentConditions
import com.cylara.news.ui.weather.tenday.TenDayForecastScreen
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.WeatherAdUtils
import com.cylara.news.utils.mapTypeForTitle
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.HourlyViewModel
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ForecastScreen(
    scrollState: ScrollState,
    composeWeatherViewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel,
    hourlyViewModel: HourlyViewModel,
    mapViewModel: MapViewModel,
    forecastUiModel: ForecastUiModel,
    settingsViewModel: SettingsViewModel,
    fragment: Fragment,
) {
    // The current Context, held under this name and handed to refresh when ON_CREATE arrives.
    val flag = LocalContext.current
    var isInitialLoad by rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so it starts once when ForecastScreen enters composition and is cancelled
    // when it leaves. collectLatest recomputes the title with the tablet flag and pushes it to the
    // screen tracker for each destroy event from settings.
    LaunchedEffect(Unit) {
        settingsViewModel.destroyEventsFlow.collectLatest {
            composeWeatherViewModel.screenTracker.updateTitle(composeWeatherViewModel.getTitle(MarketUtils.instance.isTablet()))
        }
    }

    AnalyticsEffect("ForecastScreen")


    // A lifecycle observer that is added late is replayed the ON_CREATE event, so this refresh
    // runs whenever the effect registers its observer, not only when the host is first created.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        isInitialLoad = true
        composeWeatherViewModel.refresh(flag)
    }


    // Resume and pause are forwarded as they are. The view model decides what to start and stop.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        composeWeatherViewModel.onResume()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        composeWeatherViewModel.onPause()
    }

    // Delegated state: both the pull state and the indicator read it, so the spinner stays until
    // the view model sets refreshing back to false.
    val isRefreshing by composeWeatherViewModel.refreshing

    // onRefresh fires when the user releases a pull past the threshold. The refreshing flag passed
    // here keeps the indicator in its loading position.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { composeWeatherViewModel.onRefresh() },
    )

    // pullRefresh sits on the Box that wraps the scrolling layout, so nested scroll from
    // ForecastView's verticalScroll reaches it. The indicator is the last child, so it draws above
    // the content.
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
    ) {
        // Both layouts receive the same dependencies. MobileView orders its modules from the view
        // model's list, while TabletView uses a fixed grid.
        if (MarketUtils.instance.isTablet()) {
            TabletView(
                scrollState = scrollState,
                composeWeatherViewModel = composeWeatherViewModel,
                locationViewModel = locationViewModel,
                hourlyViewModel = hourlyViewModel,
                mapViewModel = mapViewModel,
                forecastUiModel = forecastUiModel,
                fragment = fragment,
            )
        } else {
            MobileView(
                scrollState = scrollState,
                composeWeatherViewModel = composeWeatherViewModel,
                locationViewModel = locationViewModel,
                hourlyViewModel = hourlyViewModel,
                mapViewModel = mapViewModel,
                forecastUiModel = forecastUiModel,
                fragment = fragment,
            )
        }

        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary,
            scale = true,
        )
    }
}

/**
 * Draws nothing when breakingContent is null. Inside onClick, `it` is the nullable activity; a
 * null activity means the click does nothing, and otherwise the article opens through the deep
 * link helper using the view model's custom tab controller.
 */
@Composable
fun showBreakingNews(forecastUiModel: ForecastUiModel, composeWeatherViewModel: ComposeWeatherViewModel) {

    val breakingContent = forecastUiModel.breakingContent
    breakingContent?.let {
        WeatherBreakingView(
            breakingContent = it,
            onClick = { activity ->
                activity?.let { AppDeepLinkHelper.openArticle(it, composeWeatherViewModel.customTabServiceController, breakingContent) }
            },
        )
    }
}

/**
 * Compact mode is tied to the mobile check, and a tap on the forecast is reported back to the view
 * model.
 */
@Composable
fun showCurrentConditions(forecastUiModel: ForecastUiModel, composeWeatherViewModel: ComposeWeatherViewModel) {
    forecastUiModel.currentConditionsUIModel?.let {
        CurrentConditions(
            observation = it,
            compact = MarketUtils.instance.isMobile(),
            onClickForecast = { composeWeatherViewModel.onCurrentConditionsClick() },
        )
    }
}

@Composable
fun showWeatherAlerts(forecastUiModel: ForecastUiModel) {
    forecastUiModel.weatherAlerts?.let {
        WeatherAlertsView(it)
    }
}

/**
 * Renders no ad while meta is null. createAds runs on every recomposition with the requested type
 * and the tablet flag, and the result is stretched to the full width of the caller's modifier.
 */
@Composable
fun showAd(modifier: Modifier = Modifier, forecastUiModel: ForecastUiModel, size: WeatherAdType, weighted: Boolean = false) {
    val meta = forecastUiModel.meta

    meta?.let {
        val adViews = WeatherAdUtils.createAds(
            adType = size,
            meta = meta,
            isTablet = MarketUtils.instance.isTablet(),
        )
        NbcAdViewComposable(
            modifier = modifier.fillMaxWidth(1f),
            ads = adViews,
        )
    }
}

/**
 * The whole column, image and text together, is one click target that reports to the view model.
 * The expression body returns whatever Column returns.
 */
@Composable
fun showLocationPrompt(modifier: Modifier, composeWeatherViewModel: ComposeWeatherViewModel) = Column(
    modifier = modifier.clickable { composeWeatherViewModel.onLocationPromptClick() },
) {
    Image(
        painter = painterResource(id = R.drawable.ic_smart_radar_onboard),
        contentDescription = "",
        modifier = Modifier.align(Alignment.CenterHorizontally),
    )
    Spacer(modifier = Modifier.height(15.dp))
    HighlightText(text = stringResource(id = R.string.get_your_current_location), color = colorResource(id = R.color.nbc_fonts_body_text2))
}

/**
 * weatherModules is LiveData observed as state; it is null before its first value, so until then
 * only the top block is shown.
 */
@Composable
fun MobileView(
    scrollState: ScrollState,
    composeWeatherViewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel,
    hourlyViewModel: HourlyViewModel,
    mapViewModel: MapViewModel,
    forecastUiModel: ForecastUiModel,
    fragment: Fragment,
) {
    val weatherModulesState by composeWeatherViewModel.weatherModules.observeAsState()
    // The top block registers under the current-conditions key with offset 1. Each listed module
    // then registers with offset index + 4, so for a list whose second entry is the radar, the
    // radar gets offset 5.
    ForecastView(
        scrollState = scrollState,
        composeWeatherViewModel = composeWeatherViewModel,
        modifier = Modifier
            .padding(
                bottom = dimensionResource(
                    id = R.dimen.policy_view_min_height,
                ),
            ),
    ) { viewTree ->
        // Top modules
        Column(
            modifier = Modifier
                .animateContentSize()
                .withPositionCallback(WeatherModule.CURRENT_CONDITIONS.moduleName, offset = 1, viewTree)
                .padding(
                    start = dimensionResource(id = R.dimen.policy_view_min_height),
                    top = dimensionResource(id = R.dimen.policy_view_min_height),
                    end = dimensionResource(id = R.dimen.policy_view_min_height),
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            showCurrentConditions(forecastUiModel = forecastUiModel, composeWeatherViewModel = composeWeatherViewModel)
            showWeatherAlerts(forecastUiModel)
            showBreakingNews(
                forecastUiModel = forecastUiModel,
                composeWeatherViewModel = composeWeatherViewModel,
            )
            // mobile top banner ad
            showAd(
                forecastUiModel = forecastUiModel,
                size = WeatherAdType.BANNER_AD,
                weighted = false,
            )
        }

        // Remaining modules in the order given by the view model
        weatherModulesState?.forEachIndexed { index, module ->
            Box(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.policy_view_min_height)),
            ) {
                // A module whose data is null, or any value not matched here, still leaves an
                // empty padded Box, which still takes the 16.dp spacing of ForecastView's column.
                when (module) {
                    WeatherModule.VIDEO_FORECAST -> forecastUiModel.videoForecast?.let { videoForecastModels ->
                        VideoForecast(
                            modifier = Modifier.withPositionCallback(module.moduleName, index + 4, viewTree),
                            parentFragment = fragment,
                            videoItem = videoForecastModels,
                        )
                    }
                    WeatherModule.HOURLY_FORECAST ->
                        showHourlyForecast(
                            modifier = Modifier.withPositionCallback(module.moduleName, index + 4, viewTree),
                            forecastUiModel = forecastUiModel,
                            hourlyViewModel = hourlyViewModel,
                        )

                    WeatherModule.TEN_DAY_FORECAST -> TenDayForecastScreen(modifier = Modifier.withPositionCallback(module.moduleName, index + 4, viewTree), model = composeWeatherViewModel)
                    WeatherModule.INTERACTIVE_RADAR -> Radar(modifier = Modifier.withPositionCallback(module.moduleName, index + 4, viewTree), locationViewModel = locationViewModel, mapViewModel = mapViewModel)
                    WeatherModule.MEET_THE_TEAM ->
                        forecastUiModel.meetTheTeam?.let { settings ->
                            val list = settings.authors
                            // The section is drawn only when the authors list is non-null and has
                            // at least one entry.
                            if (list.isNullOrEmpty().not()) {
                                MeetTheTeamSection(
                                    modifier = Modifier.withPositionCallback(module.moduleName, index + 4, viewTree),
                                    model = composeWeatherViewModel,
                                    team = settings,
                                    controller = composeWeatherViewModel.customTabServiceController,
                                )
                            }
                        }
                    WeatherModule.GALLERY -> showGallery(modifier = Modifier.withPositionCallback(module.moduleName, index + 4, viewTree), forecastUiModel = forecastUiModel, composeWeatherViewModel = composeWeatherViewModel)
                    else -> Unit
                }
            }

            // Box ads follow the second and fifth modules (indices 1 and 4), keyed "AD_1" and
            // "AD_4" and sharing offset index + 4 with the module just before them. A list with
            // fewer than five modules gets only the first ad, and one with fewer than two gets
            // none.
            if (index == 1 || index == 4) {
                showAd(
                    modifier = Modifier.withPositionCallback("AD_$index", index + 4, viewTree),
                    forecastUiModel = forecastUiModel,
                    size = WeatherAdType.BOX_AD,
                    weighted = true,
                )
            }
        }
    }
}


/**
 * Shown only when mapGallery is non-null. Each scrolling callback builds a
 * WeatherPageActionHandler for the view model and invokes it with the scrolling flag.
 */
@Composable
fun showGallery(modifier: Modifier, forecastUiModel: ForecastUiModel, composeWeatherViewModel: ComposeWeatherViewModel) {
    forecastUiModel.mapGallery?.let {
        MapGalleryList(
            modifier = modifier,
            mapGallery = it,
            onScrolling = { scrolling -> WeatherPageActionHandler(composeWeatherViewModel, 0).invoke(scrolling) },
        )
    }
}

/**
 * Hosts the scrolling column and the shared viewTree map. Modules write into the map through their
 * modifiers, and this function reads it back for video visibility and for the position reported on
 * dispose.
 */
@Composable
internal fun ForecastView(
    scrollState: ScrollState,
    composeWeatherViewModel: ComposeWeatherViewModel,
    modifier: Modifier,
    content: @Composable ColumnScope.(viewTree: HashMap<String, ViewAttributes>) -> Unit,
) {
    // Captured during composition so the scroll collector can read a dimension resource from
    // inside its coroutine.
    val context = LocalContext.current
    // These are remembered state holders that nothing reads during composition, so writing them in
    // onGloballyPositioned never triggers recomposition. The scroll collector and the dispose
    // handler read whatever value was written last.
    var minOffset by remember { mutableFloatStateOf(0f) }
    var maxOffset by remember { mutableFloatStateOf(0f) }

    val videoForecastKey = WeatherModule.VIDEO_FORECAST.moduleName

    // A plain HashMap held by remember, so writes to it never trigger recomposition. The same
    // instance is handed to content and read by both effects below.
    val viewTree = remember { hashMapOf<String, ViewAttributes>() }
    // Restarts if a different ScrollState is passed in. snapshotFlow emits each distinct scroll
    // value, and the visibility check runs once per emission.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value }.collect {
            // `?.range.apply` runs even when no video entry exists. The receiver is then null and
            // both edges fall back to 0f, so the result is true only when minOffset is at most 0
            // and 0 is within the range.
            viewTree[videoForecastKey]?.range.apply {
                // The video counts as visible while either of its edges lies inside the uncovered part of the view
                val videoHeight = context.resources.getDimension(R.dimen.bottom_bar_height)
                val isInRange = (minOffset..maxOffset.minus(videoHeight))
                val isContains = isInRange.contains(this?.start ?: 0f) || isInRange.contains(this?.endInclusive ?: 0f)
                // Emitted on every scroll change, including when the result is the same as the
                // previous one.
                composeWeatherViewModel.videoVisibility.emit(isContains)
            }
        }
    }

    // Runs once when ForecastView leaves composition, using the offsets and map contents as they
    // were last written.
    DisposableEffect(Unit) {
        onDispose {
            // Reports the module at the bottom edge of the view, or the last module if none is there
            val currentScreenItem = viewTree.values.firstOrNull { it.range.contains(maxOffset) }
            val itemPosition = currentScreenItem?.position ?: viewTree.values.map { it.position }.max()
            val title = composeWeatherViewModel.getTitle(MarketUtils.instance.isTablet())
            composeWeatherViewModel.screenTracker.onViewTreeDisposed(itemPosition, title)
        }
    }


    // onGloballyPositioned rewrites both offsets in window pixels after layout. Only the effects
    // above read them.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .onGloballyPositioned { coordinates ->
                minOffset = coordinates.positionInWindow().y
                maxOffset = minOffset + coordinates.size.height
            },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        content(viewTree)
        // Adds one bottom-bar height of empty space after the last module, so the content can
        // scroll that far past it.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.bottom_bar_height)))
    }
}

/**
 * Renders only when hourlyUiModels is non-null.
 */
@Composable
@Suppress("kotlin:S3776")
fun showHourlyForecast(modifier: Modifier, forecastUiModel: ForecastUiModel, hourlyViewModel: HourlyViewModel) {
    forecastUiModel.hourlyUiModels?.let {
        // The list state is remembered only while hourly data exists. If the data becomes null and
        // then returns, the list starts again at item 0.
        val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = 0)

        // This check runs in the composition body, so every recomposition that happens while a
        // scroll is in progress sends another swipe event, with the direction taken from
        // isSwipeRight.
        if (lazyListState.isScrollInProgress) {
            val isSwipingRight = lazyListState.isSwipeRight()

            val action = if (isSwipingRight) {
                WeatherActionName.SWIPE_RIGHT
            } else {
                WeatherActionName.SWIPE_LEFT
            }

            hourlyViewModel.analyticsManager.trackWeatherAction(ActionModule.HOURLY_FORECAST_SWIPE, action)
        }
        // Reading the state value during composition makes a graph type change recompose the card.
        val selectedGraphType = hourlyViewModel.graphTypeState.value

        HourlyForecastCard(
            modifier = modifier,
            hourlyUiModels = it,
            selectedGraphType = selectedGraphType,
            lazyListState = lazyListState,
            onGraphTypeChange = { graphType ->
                hourlyViewModel.onGraphTypeChanged(graphType)
            },
        )
    }
}

/**
 * Uses a fixed order: top block at offset 1, hourly at 4, the ten-day/ad/radar row at 5, the video
 * and team row at 6, the bottom ad at 7 and the gallery at 8. Unlike mobile, there is no top
 * banner ad.
 */
@Composable
fun TabletView(
    scrollState: ScrollState,
    composeWeatherViewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel,
    hourlyViewModel: HourlyViewModel,
    mapViewModel: MapViewModel,
    forecastUiModel: ForecastUiModel,
    fragment: Fragment,
) {
    ForecastView(
        scrollState = scrollState,
        composeWeatherViewModel = composeWeatherViewModel,
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.policy_view_min_height),
            end = dimensionResource(id = R.dimen.policy_view_min_height),
            bottom = dimensionResource(id = R.dimen.policy_view_min_height),
        ),
    ) { viewTree ->
        // Top modules
        Column(
            modifier = Modifier
                .withPositionCallback(WeatherModule.CURRENT_CONDITIONS.moduleName, offset = 1, viewTree)
                .padding(top = dimensionResource(id = R.dimen.policy_view_min_height)),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            showCurrentConditions(forecastUiModel = forecastUiModel, composeWeatherViewModel = composeWeatherViewModel)
            showWeatherAlerts(forecastUiModel)
            showBreakingNews(
                forecastUiModel = forecastUiModel,
                composeWeatherViewModel = composeWeatherViewModel,
            )
        }

        // Hourly Forecast
        showHourlyForecast(
            modifier = Modifier.withPositionCallback(WeatherModule.HOURLY_FORECAST.moduleName, offset = 4, viewTree),
            forecastUiModel = forecastUiModel,
            hourlyViewModel = hourlyViewModel,
        )

        // IntrinsicSize.Min makes both halves as tall as the taller one's minimum intrinsic
        // height, so the ad column has a fixed height to divide.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .withPositionCallback(WeatherModule.TEN_DAY_FORECAST.moduleName, offset = 5, viewTree),
        ) {
            // Ten Day Forecast
            TenDayForecastScreen(modifier = Modifier.weight(1f, fill = true), model = composeWeatherViewModel)

            // Ad banner above the radar
            Column(modifier = Modifier
                .weight(1f, fill = true)
                .fillMaxSize()) {
                // weight(1f) gives the ad box whatever height is left after Radar is measured, and
                // the ad is centred in that space.
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize().weight(1f)) {
                    showAd(
                        forecastUiModel = forecastUiModel,
                        size = WeatherAdType.BOX_AD,
                        weighted = false,
                    )
                }

                // Show Radar
                Radar(modifier = Modifier, locationViewModel = locationViewModel, mapViewModel = mapViewModel)
            }
        }

        // Each child is weighted 1, so if only one of the video or the team section is present, it
        // takes the full row width.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.withPositionCallback(WeatherModule.VIDEO_FORECAST.moduleName, offset = 6, viewTree),
        ) {
            forecastUiModel.videoForecast?.let { videoForecastModels ->
                VideoForecast(
                    modifier = Modifier.weight(1f, true),
                    parentFragment = fragment,
                    videoItem = videoForecastModels,
                )
            }
            // Same rule as on mobile: a team with a null or empty authors list shows nothing.
            forecastUiModel.meetTheTeam?.let { settings ->
                val list = settings.authors
                if (list.isNullOrEmpty().not()) {
                    MeetTheTeamSection(
                        modifier = Modifier.weight(1f, true),
                        model = composeWeatherViewModel,
                        team = settings,
                        controller = composeWeatherViewModel.customTabServiceController,
                    )
                }
            }
        }

        // Bottom box ad
        showAd(
            modifier = Modifier.withPositionCallback("AD_6", offset = 7, viewTree),
            forecastUiModel = forecastUiModel,
            size = WeatherAdType.BOX_AD,
            weighted = false,
        )

        // Map Gallery
        showGallery(modifier = Modifier.withPositionCallback(WeatherModule.GALLERY.moduleName, offset = 8, viewTree), forecastUiModel = forecastUiModel, composeWeatherViewModel = composeWeatherViewModel)
    }
}

/**
 * Shows a radar snapshot for the selected location. The snapshot's icon marks whether that
 * location uses smart radar.
 */
@Composable
fun Radar(modifier: Modifier, locationViewModel: LocationViewModel, mapViewModel: MapViewModel) {
    // State objects, not their values, are passed down, so RadarSnapShot reads them and updates
    // when the collector writes new values.
    val currentLocation = remember { mutableStateOf<Location?>(null) }
    // Holds 0, which is no drawable resource, until the first location arrives.
    val radarOptionsIcon = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so it collects for as long as Radar stays composed. collectLatest drops work
    // for an older location when a newer one arrives.
    LaunchedEffect(Unit) {
        locationViewModel.repository.selectedLocation.collectLatest {
            currentLocation.value = it
            // A null location or one that is not smart radar gets the inactive icon.
            radarOptionsIcon.intValue = if (it?.isSmartRadar() == true) R.drawable.ic_radar_options_active else R.drawable.ic_smartradar_inactive
        }
    }

    // The snapshot shows the map style chosen in the radar's map settings.
    val mapTypeName = remember { mapTypeForTitle(mapViewModel.preferences.selectedMapType).name }

    // Read during composition so the click lambda can hand it to the map view model.
    val navController = LocalNavController.current

    // mappedLocations is a new empty list on each recomposition. The title comes from the map type
    // name remembered once, so a preference change while Radar stays composed does not update it.
    RadarSnapShot(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentSize(),
        title = mapTypeName,
        selectedLocation = currentLocation,
        mappedLocations = arrayListOf(),
        locationIcon = radarOptionsIcon,
        onClick = { mapViewModel.onRadarClick(navController) },
    )
}
