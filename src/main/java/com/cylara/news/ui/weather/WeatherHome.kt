/*
 * Builds the weather home screen in Compose: a top bar with a logo, the selected location and a
 * row of filter pills, above a body that shows radar, a loading shimmer, an error view or the
 * forecast. WeatherHome keeps the chosen tab in saveable state and reports each change to
 * ComposeWeatherViewModel through selectTab. The body reads the view model's forecastResult flow
 * to pick what to draw. Routes from navigationEvents go either to the dlgNavigation callback or to
 * the NavController, and a shared flag drops repeats until navigation settles. The top bar is
 * shown only while MapViewModel's isFullScreen holds false.
 */
package com.cylara.news.ui.weather

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.model.room.isSaved
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.ui.LocalNavController
import com.cylara.news.ui.compose.asPillBackground
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.locationTitle
import com.cylara.news.ui.forecast.ForecastError
import com.cylara.news.ui.forecast.ForecastScreen
import com.cylara.news.ui.forecast.RadarScreen
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.HourlyViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherTab
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows the selected location as a tappable row: an icon, the name and a turned arrow. Any tap on
 * the row calls onForecastClick.
 */
@Composable
fun LocationBar(model: LocationViewModel, onForecastClick: () -> Unit) {
    // Nothing is drawn until a location is selected, because the initial value is null. The
    // LiveData is remembered, so each recomposition keeps following the same query.
    val activeLocation by remember(model) { model.repository.selectedLocation.asLiveData() }.observeAsState(null)

    activeLocation?.let { loc ->
        Row(
            Modifier
                .wrapContentWidth(Alignment.End)
                .clickable { onForecastClick() },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A saved location gets the location-pin icon; any other location gets the
            // current-location icon.
            Image(
                painter = painterResource(id = (if (loc.isSaved()) R.drawable.nbc_icon_location else R.drawable.ic_current_location)),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp))
            // A weight with fill = false lets a long name shrink and ellipsize, so both icons stay
            // in view. A short name keeps only its own width.
            Text(
                text = loc.name.orEmpty(),
                modifier = Modifier
                    .padding(start = 4.dp, end = 6.dp)
                    .weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.locationTitle(),
            )
            // The back-arrow drawable is turned a quarter turn and used as an indicator, so no
            // separate asset is needed.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .rotate(90F)
            )
        }
    }
}

/**
 * Loads a logo image from a URL that the app config supplies as a format string. The bundled
 * weather_background drawable is shown while the request loads.
 */
@Composable
fun WeatherBackground(model: ComposeWeatherViewModel) {
    // The theme word follows the system dark setting, so the dark and light logo URLs switch when
    // that setting changes.
    val theme = if (isSystemInDarkTheme()) "dark" else "light"
    val configUtils = model.configUtils
    val provider = configUtils.adobeId.lowercase(Locale.getDefault())
    val url = configUtils.getConfig().configurations?.assets?.weatherLogoUrl
    // The format arguments are positional: the lowercased adobeId fills the first slot and "dark"
    // or "light" fills the second. With a template such as ".../%s/%s.png", a dark-theme device
    // asks for ".../<provider>/dark.png".
    val customBackgroundUrl = String.format(url ?: "", provider, theme)

    AsyncImage(
        model = customBackgroundUrl,
        contentDescription = "",
        modifier = Modifier.height(29.dp),
        placeholder = painterResource(R.drawable.weather_background),
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Lays out the whole weather home screen and sends navigation events on. By default the four extra
 * view models are taken from the back stack entry of WeatherScope's container, so they are shared
 * with other screens under that entry. That entry must be on the back stack when the defaults are
 * used, because getBackStackEntry throws when it finds no match.
 */
@Composable
fun WeatherHome(
    viewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    hourlyViewModel: HourlyViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    mapViewModel: MapViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    settingsViewModel: SettingsViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    tabBarItem: TabBarItem,
    fragment: Fragment,
    initialTab: String,
    dlgNavigation: (WeatherNavRoute) -> Unit
) {
    val navController = LocalNavController.current
    val topNavItems = tabBarItem.topNavItems

    // rememberSaveable keeps the chosen tab across recreation. initialTab seeds it only the first
    // time, so later changes to that argument are ignored.
    val selectedTab = rememberSaveable {
        mutableStateOf(initialTab)
    }
    val scope = rememberCoroutineScope()

    val filterTabScrollState = rememberScrollState()
    // This stays null until the LiveData emits. Because the top bar checks for exactly false, it
    // stays hidden until then.
    val wxType = mapViewModel.isFullScreen.observeAsState()
    val showIcon = viewModel.weatherOnboarding.observeAsState()
    // These two strings are joined into the spoken label of the wordmark button below.
    val shareTitle = stringResource(R.string.talkback_weather_upin)
    val shareUrl = stringResource(R.string.talkback_weather_share_in)

    // The Unit key makes the listener and collector register once for as long as this composable
    // is in the composition. Both end together: onDispose removes the listener, and the coroutine
    // scope is cancelled when the composable leaves.
    DisposableEffect(Unit) {
        // The flag is shared by the listener and the collector. While it is true, incoming routes
        // are dropped.
        var handledRoute = false

        // Accept the next route only once the navigation has settled.
        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
            scope.launch {
                // The flag clears 300 ms after each destination change, so routes emitted during a
                // transition are ignored. The NavController also calls a newly added listener with
                // its current destination, which clears the flag once right after registration.
                delay(300)
                handledRoute = false
            }
        }
        navController?.addOnDestinationChangedListener(listener)

        // collectLatest cancels work on the previous route when a new one arrives. The handling
        // body does not suspend, so each accepted route is still processed in full.
        scope.launch {
            viewModel.navigationEvents
                .collectLatest { route ->
                    if (!handledRoute) {
                        handledRoute = true
                        // Example: two fast taps emit the same route twice. The first sets the
                        // flag and navigates, and the second is dropped until the destination
                        // listener clears the flag.
                        when (route) {
                            is WeatherNavRoute.TenDay, is WeatherNavRoute.Settings, is WeatherNavRoute.SaveLocation -> {
                                // These routes are handed to the callback instead of the
                                // NavController, so no destination change will follow to clear the
                                // flag. It is therefore cleared here at once.
                                dlgNavigation(route)
                                handledRoute = false
                            }
                            else ->
                                navController?.navigate(route.route)
                        }
                    }
                }
        }

        // The listener is removed here so that the NavController stops holding a listener that
        // captures this composition's scope.
        onDispose {
            navController?.removeOnDestinationChangedListener(listener)
        }
    }

    Scaffold(
        topBar = {
            AnimatedVisibility(
                visible = wxType.value == false,
                enter = slideInVertically() + fadeIn(),
                exit = slideOutVertically() + fadeOut()
            ) {
                // The top bar uses a solid black or white background, chosen by the system theme
                // rather than by MaterialTheme colors.
                Column(
                    modifier = Modifier
                        .background(if (isSystemInDarkTheme()) Color.Black else Color.White, RectangleShape)
                ) {
                    Row(
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.weather_horizontal_padding),
                            top = 26.dp,
                            end = dimensionResource(R.dimen.weather_horizontal_padding),
                            bottom = 14.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WeatherBackground(model = viewModel)
                        // The weighted spacer takes the free width, which pushes the location bar
                        // to the end of the row.
                        Spacer(Modifier.weight(1f))
                        LocationBar(locationViewModel) { viewModel.onForecastClick() }
                    }

                    Divider(
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.weather_horizontal_padding)),
                        color = NBCUColors.primaryColor()
                    )

                    Row(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.weather_horizontal_padding),
                            vertical = 8.dp
                        )
                    ) {
                        // With the indicator and divider emptied, this index mainly decides which
                        // tab the row scrolls into view. It is the first item whose deeplink
                        // "filter" parameter equals initialTab, or 0 when there are no items.
                        val selectedIndex = tabBarItem.topNavItems?.indexOfFirst {
                            val queryParams = Uri.parse(it.deeplink).getQueryParameter("filter")
                            queryParams == initialTab
                        } ?: 0

                        ScrollableTabRow(
                            selectedTabIndex = selectedIndex,
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f),
                            containerColor = Color.Transparent,
                            edgePadding = 0.dp,
                            indicator = {},
                            divider = {}
                        ) {
                            // Each pill is identified by the "filter" parameter of its url. For
                            // example, "...?filter=radar" gives "radar", and a url without that
                            // parameter falls back to the forecast value.
                            topNavItems?.forEach {
                                val tabText = it.title
                                val selectedTabText = Uri.parse(it.url).getQueryParameter("filter")
                                    ?: WeatherTab.FORECAST.value
                                val isSelected = selectedTab.value == selectedTabText
                                // The text color is set both here and through the content colors,
                                // with white for the selected pill.
                                val textColorRes = if (isSelected) R.color.white else R.color.tab_nav_selected
                                val selectedColor = colorResource(id = R.color.white)
                                val unselectedColor = colorResource(id = R.color.tab_nav_selected)

                                // A tap updates local state first, which redraws the pills and
                                // switches the body, and then tells the view model.
                                Tab(
                                    selected = isSelected,
                                    onClick = {
                                        selectedTab.value = selectedTabText
                                        viewModel.selectTab(selectedTabText)
                                    },
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                        .asPillBackground(isSelected)
                                        .height(34.dp),
                                    text = {
                                        Title(
                                            text = tabText?.uppercase(Locale.ROOT) ?: "",
                                            color = colorResource(textColorRes)
                                        )
                                    },
                                    selectedContentColor = selectedColor,
                                    unselectedContentColor = unselectedColor
                                )
                            }
                        }

                        // The wordmark works as the settings button. It has no ripple, and its
                        // semantics are replaced with a button role and a combined spoken label.
                        Box {
                            Image(
                                painter = painterResource(id = R.drawable.nbc_news_wordmark),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .padding(5.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { viewModel.onSettingsClick() }
                                    .semantics(mergeDescendants = true) { role = Role.Button }
                                    .clearAndSetSemantics { contentDescription = "$shareTitle $shareUrl" }
                            )

                            // The badge icon shows only when the market allows the settings badge
                            // and the onboarding value is false.
                            if (!MarketUtils.instance.isSettingsBadgeDisabled()) {
                                if (!showIcon.value!!) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_share),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(end = 22.dp)
                                            .offset(y = (-4).dp)
                                            .semantics { role = Role.Image }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.forecast_background), RectangleShape)
                .padding(if (selectedTab.value == WeatherTab.FORECAST.value) innerPadding else PaddingValues(0.dp))
        ) {
            // Only the literal "radar" switches to the radar view. Every other tab value falls
            // through to the forecast states.
            if (selectedTab.value == "radar") {
                RadarScreen(locationViewModel)
            } else {
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED, so forecast updates reach the screen only while it is visible.
                val forecasts by viewModel.forecastResult.collectAsStateWithLifecycle()

                when (forecasts) {
                    is ApiResult.Loading -> {
                        // Loading draws the shimmer only while the view model marks the forecast
                        // as visible; otherwise the body stays empty.
                        if (viewModel.isForecastVisible.value) {
                            // Because of the Unit key, this runs each time the Loading branch
                            // enters the composition, not on each recomposition. A scroll value of
                            // 420 becomes scrollBy(-420), which lands at 0.
                            LaunchedEffect(Unit) {
                                // Scroll back to the top while the forecast reloads.
                                filterTabScrollState.scrollBy((0 - filterTabScrollState.value).toFloat())
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(colorResource(R.color.shimmer_background), RectangleShape)
                            ) {
                                ShimmerScreen()
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        // Errors follow the same visibility rule as loading. ForecastError
                        // receives the view model so it can act on it.
                        if (viewModel.isForecastVisible.value) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                ForecastError(Modifier.align(Alignment.Center), viewModel)
                            }
                        }
                    }
                    else -> {
                        // This branch covers every state other than Loading and Error. When
                        // dataOrNull gives null, nothing is drawn.
                        forecasts.dataOrNull()?.let {
                            // ForecastScreen gets the same scroll state that the Loading branch
                            // resets, so a reload returns the forecast to the top.
                            ForecastScreen(
                                filterTabScrollState,
                                viewModel,
                                locationViewModel,
                                hourlyViewModel,
                                mapViewModel,
                                it,
                                settingsViewModel,
                                fragment
                            )
                        }
                    }
                }
            }
        }
    }
}
