package com.cylara.news.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.weather.alerts.WeatherAlertsViewModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.WeatherScope

@Composable
fun LocationListing(
    locationList: List<Location>?,
    recentLocations: List<Location>?,
    queryState: MutableState<Boolean>,
    locationsSearchModeState: MutableState<Boolean>,
    gpsState: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackPress: () -> Unit,
    onSearchLocationClick: (String) -> Unit,
    onAddLocationClick: () -> Unit,
    onDeleteRecent: () -> Unit,
    onEditClick: (Location) -> Unit,
    onRecentLocationClick: (Location, Boolean) -> Unit,
    onToggleGps: (Location) -> Unit,
    onMyLocationsClick: (String) -> Unit,
    onSearchLocationQueryChanged: (String) -> Unit,
    savedLocations: SnapshotStateList<SavedRecentLocation>
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title bar shows whenever GPS is on, and on mobile also while a query is active.
        val displayTitleBar =
            gpsState || (MarketUtils.instance.isMobile() && queryState.value)
        TitleBar(displayTitleBar, {
            // Query mode is switched off and focus is cleared before navigating back, so the
            // search field does not keep the keyboard open.
            queryState.value = false
            focusManager.clearFocus()
            onBackPress()
        }, stringResource(R.string.locations))
        SearchView(
            Modifier.focusRequester(focusRequester),
            { query -> onSearchLocationQueryChanged(query) },
            queryState.value,
            onSearchLocationClick, locationsSearchModeState
        )
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = colorResource(R.color.grey_divider_line)
        )
        if (queryState.value) {
            // Coming back to the screen does not restart the LaunchedEffect below, so focus is
            // requested again on resume while a query is still active.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                if (queryState.value) {
                    focusRequester.requestFocus()
                }
            }
            // Keyed on Unit, this runs once each time the query branch enters the composition and
            // moves focus to the search field.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            LocationResults(
                recentLocations,
                { location -> onRecentLocationClick(location, false) }
            )
        } else {
            LocationList(
                locationList,
                locationsSearchModeState,
                gpsPermissionState,
                onMyLocationsClick,
                onEditClick,
                onToggleGps,
                onRecentLocationClick,
                onAddLocationClick,
                onDeleteRecent,
                savedLocations
            )
        }
    }
}

@Composable
fun LocationPage(
    gpsState: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackClicked: () -> Unit,

    onSkipToForecast: () -> Unit
) {
    var locationsSearchModeState = rememberSaveable {
        mutableStateOf(false)
    }

    // All three view models are scoped to the weather route's back stack entry, so they are shared
    // with the other screens under that route instead of living only as long as this page.
    val weatherViewModel = hiltViewModel<ComposeWeatherViewModel>(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )

    val locationViewModel = hiltViewModel<LocationViewModel>(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )

    val alertsViewModel = hiltViewModel<WeatherAlertsViewModel>(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )
    // These stay null until the first LiveData value arrives, and the composables below treat null
    // as nothing to show.
    val locationList: List<Location>? by locationViewModel.result.observeAsState()
    val queryState = rememberSaveable {
        mutableStateOf(false)
    }

    val recentLocations by locationViewModel.locationDao.observeRecentLocations()
        .observeAsState()
    val currentLocation by locationViewModel.locationDao.observeCurrentLocation()
        .observeAsState()
    val openLocationConfirmationDialog = rememberSaveable { mutableStateOf(false) }
    val openBottomSheet = rememberSaveable { mutableStateOf(false) }
    val selectedLocation: MutableState<Location?> =
        rememberSaveable { mutableStateOf(null) }
    // Plain remember is enough here because the contents are derived again from the observed data
    // on every pass and never need restoring.
    val savedLocations = remember { SnapshotStateList<SavedRecentLocation>() }

    // The list is rebuilt from scratch on every recomposition, so clearing first keeps rows from
    // piling up each time the observed data changes.
    savedLocations.clear()

    // A header row is added only before the first entry, so an empty or null list produces neither
    // a header nor rows.
    recentLocations?.let { locations ->
        locations.forEachIndexed { index, location ->
            if (index == 0) {
                savedLocations.add(
                    SavedRecentLocation(
                        true,
                        true,
                        R.string.recent_locations,
                        null
                    )
                )
            }
            savedLocations.add(SavedRecentLocation(true, location))
        }
    }
    // In search mode the saved locations section is left out entirely and only the recent rows
    // remain.
    if (!locationsSearchModeState.value) {
        currentLocation?.let { locations ->
            locations.forEachIndexed { index, location ->
                if (index == 0) {
                    savedLocations.add(
                        SavedRecentLocation(
                            true,
                            false,
                            R.string.my_locations,
                            null
                        )
                    )
                }
                savedLocations.add(SavedRecentLocation(false, location))
            }
        }
    }

    // Alert subscriptions are pushed when the screen pauses or leaves the composition, after any
    // location changes made here.
    LifecycleResumeEffect(Unit) {
        onPauseOrDispose {
            alertsViewModel.updateAlertSubscription()
        }
    }

    AnalyticsEffect("Location Page")

    // The arguments are positional, so their order must match the LocationListing signature.
    LocationListing(
        currentLocation,
        locationList,
        queryState
        , locationsSearchModeState, gpsState, gpsPermissionState,
        onBackClicked,
        { query ->
            locationViewModel.getClickedLocation(query)
        },
        {
            locationViewModel.addNewLocation()
        }, {
            locationViewModel.clearRecentLocations()
        }, { location ->
            locationViewModel.updateSelectedLocation(location)
            onSkipToForecast()
        }, { location, isRecent ->
            if (!isRecent && recentLocations?.contains(location) == true) {
                openBottomSheet.value = true
            } else {
                weatherViewModel.selectLocation(location)
            }
        }, { location ->
            selectedLocation.value = location
            // The location is stored before the dialog opens so the confirmation text and the
            // primary action both see it.
            openLocationConfirmationDialog.value = true
        }, { action ->
            locationViewModel.trackAction(action)
        },
        { query ->
            queryState.value = query.isNotEmpty()
            locationViewModel.getLocationSearchResults(query)
        }, savedLocations
    )
    if (openBottomSheet.value) {
        ConfirmationDialog(
            stringResource(R.string.remove_current_location_message),
            stringResource(R.string.remove_current_location_description),
            stringResource(R.string.confirmation_primary_action),
            onDismissRequest = { openBottomSheet.value = false },
            onPrimaryAction = { openBottomSheet.value = false }
        )
    }

    // Deletion happens only on the primary action. Dismissing just closes the dialog and leaves
    // selectedLocation as it was.
    if (openLocationConfirmationDialog.value) {
        ConfirmationDialog(
            stringResource(R.string.add_location_confirmation_title),
            stringResource(
                R.string.add_location_confirmation_message,
                selectedLocation.value?.name
            ),
            stringResource(R.string.add_location_confirmation_yes),
            stringResource(R.string.cancel),
            onDismissRequest = { openLocationConfirmationDialog.value = false },
            onPrimaryAction = {
                openLocationConfirmationDialog.value = false
                selectedLocation.value?.let { locationViewModel.deleteLocation(it) }
            }
        )
    }
}

@Composable
fun LocationResults(
    locationList: List<Location>?,
    onLocationClick: (Location) -> Unit
) {
    // Null means no results are known yet, so nothing is drawn. An empty list means a search
    // returned nothing, so the message is shown.
    locationList?.let {
        if (it.isEmpty()) {
            NoResultsMessage()
        } else {
            ShowSearchResult(it, onLocationClick)
        }
    }
}
