/*
 * Builds the weather locations screen. LocationPage reads search results, favorite locations and
 * recent locations from view models scoped to the weather container's back stack entry. It
 * flattens favorites and recents into one row list with section headers, and connects each user
 * action to a view model call or a dialog flag. LocationListing draws a title bar, a search field
 * and a divider, then shows either the search results or the saved list, depending on whether a
 * query is active. The query flag, locationsSearchModeState and the dialog flags are Compose state
 * owned by LocationPage, so LocationListing changes the same state the page reads.
 */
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
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.weather.alerts.WeatherAlertsViewModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.WeatherScope

/**
 * Stateless layout that sends every action out through its callbacks. LocationResults displays the
 * recentLocations parameter, while the row list comes from savedLocations.
 */
@Composable
fun LocationListing(
    locationList: List<Location>?,
    recentLocations: List<WeatherLocation>?,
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
    onMyLocationsClick: (List<Location>) -> Unit,
    onSearchLocationQueryChanged: (String) -> Unit,
    savedLocations: SnapshotStateList<SavedRecentLocation>
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the search field across recompositions;
    // both focus effects below target it.
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shown when gpsState is true, or on mobile while a query is active. For example, with
        // gpsState false, a mobile market and a query typed, the bar is shown; the same case on a
        // non-mobile market hides it.
        val displayTitleBar =
            gpsState || (MarketUtils.instance.isMobile() && queryState.value)
        // Back first ends query mode and drops focus, so the saved list is restored before
        // onBackPress runs.
        TitleBar(displayTitleBar, {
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
        // True only while the search text is non-empty, as set by LocationPage's query-change
        // callback; it picks the results over the saved list.
        if (queryState.value) {
            // Asks for focus again on each resume, and checks the flag again because it can change
            // while the screen is paused.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                if (queryState.value) {
                    focusRequester.requestFocus()
                }
            }
            // Keyed on Unit, so it runs once each time this branch enters composition, which is
            // when query mode starts.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            // Results are converted to Location and reported with isRecent set to false, so
            // LocationPage checks them against the stored recents.
            LocationResults(
                recentLocations,
                { location -> onRecentLocationClick(location.toLocation(), false) }
            )
        } else {
            LocationList(
                savedLocations,
                locationsSearchModeState,
                gpsPermissionState,
                onMyLocationsClick,
                onEditClick,
                onToggleGps,
                onRecentLocationClick,
                onDeleteRecent,
                onAddLocationClick,
                savedLocations
            )
        }
    }
}

/**
 * Owns the page state, reads data from the view models, and maps LocationListing's callbacks to
 * view model calls and dialogs.
 */
@Composable
fun LocationPage(
    showTitle: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackClicked: () -> Unit,

    onSkipToForecast: () -> Unit
) {
    // Saveable, so the flag survives configuration changes; it also decides below whether recents
    // join the row list.
    var locationsSearchModeState = rememberSaveable {
        mutableStateOf(false)
    }

    // All three view models belong to the weather container's back stack entry, so they are shared
    // with other screens that use that entry; getBackStackEntry throws if that entry is not on the
    // back stack.
    val weatherViewModel = hiltViewModel<ComposeWeatherViewModel>(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )

    val locationViewModel = hiltViewModel<LocationViewModel>(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )

    val alertsViewModel = hiltViewModel<WeatherAlertsViewModel>(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )
    // Null until the LiveData holds a value, and LocationResults then draws nothing.
    val locationList: List<WeatherLocation>? by locationViewModel.searchResults.observeAsState()
    // Set by the query-change callback below and cleared by the title bar's back action.
    val queryState = rememberSaveable {
        mutableStateOf(false)
    }

    // Remembered, so each recomposition keeps following the same query.
    val recentLocations by remember { locationViewModel.locationDao.observeRecentLocations() }
        .observeAsState()
    val favoriteLocations by remember { locationViewModel.locationDao.observeFavoriteLocations() }
        .observeAsState()
    val openLocationConfirmationDialog = rememberSaveable { mutableStateOf(false) }
    val openBottomSheet = rememberSaveable { mutableStateOf(false) }
    // Plain remember: a Location cannot be saved in the page's saved state, so leaving the page
    // after a delete threw.
    val selectedLocation: MutableState<Location?> =
        remember { mutableStateOf(null) }
    // Cleared and refilled on every recomposition of this function, so it follows the current
    // favorites, recents and edit flag.
    val savedLocations = remember { SnapshotStateList<SavedRecentLocation>() }

    savedLocations.clear()

    favoriteLocations?.let { locations ->
        locations.forEachIndexed { index, location ->
            if (index == 0) {
                // A header goes in only before the first favorite, so an empty or null list adds
                // no header. With 2 favorites and 3 recents outside edit mode, the list holds 1 +
                // 2 + 1 + 3 = 7 rows.
                savedLocations.add(
                    SavedRecentLocation(
                        true,
                        true,
                        R.string.my_locations,
                        null
                    )
                )
            }
            savedLocations.add(SavedRecentLocation(true, location))
        }
    }
    // In edit mode the recent locations section is left out entirely and only the saved rows
    // remain.
    if (!locationsSearchModeState.value) {
        recentLocations?.let { locations ->
            locations.forEachIndexed { index, location ->
                if (index == 0) {
                    savedLocations.add(
                        SavedRecentLocation(
                            true,
                            false,
                            R.string.recent_locations,
                            null
                        )
                    )
                }
                savedLocations.add(SavedRecentLocation(false, location))
            }
        }
    }

    // Refreshes alert subscriptions each time the page pauses or leaves composition.
    LifecycleResumeEffect(Unit) {
        onPauseOrDispose {
            alertsViewModel.updateAlertSubscription()
        }
    }

    AnalyticsEffect("Location Page")

    // Arguments are positional: favorites fill locationList, search results fill recentLocations,
    // showTitle fills gpsState, and the lambdas follow LocationListing's parameter order.
    LocationListing(
        favoriteLocations,
        locationList,
        queryState
        , locationsSearchModeState, showTitle, gpsPermissionState,
        onBackClicked,
        { query ->
            locationViewModel.getLocationSearchResults(query)
        },
        {
            // The add-location callback only calls trackAction with EDIT.
            locationViewModel.trackAction("EDIT")
        }, {
            locationViewModel.clearRecentLocations()
        }, { location ->
            locationViewModel.updateSelectedLocation(location)
            // The edit callback marks the location as selected in the location view model, then
            // calls onSkipToForecast.
            onSkipToForecast()
        }, { location, isRecent ->
            if (!isRecent && recentLocations?.contains(location) == true) {
                openBottomSheet.value = true
            } else {
                weatherViewModel.selectLocation(location)
            }
        }, { location ->
            selectedLocation.value = location
            // Records the location and opens the confirmation dialog; confirming there deletes it
            // through the location view model.
            openLocationConfirmationDialog.value = true
        }, { locations ->
            locationViewModel.updateLocations(ArrayList(locations))
        },
        { query ->
            queryState.value = query.isNotEmpty()
            // The flag is derived from the text first, so clearing the query returns to the saved
            // rows while a search for the empty string is still issued.
            locationViewModel.getLocationSearchResults(query)
        }, savedLocations
    )
    // Dismiss and confirm both only close this dialog.
    if (openBottomSheet.value) {
        ConfirmationDialog(
            stringResource(R.string.remove_current_location_message),
            stringResource(R.string.remove_current_location_description),
            stringResource(R.string.confirmation_primary_action),
            onDismiss = { openBottomSheet.value = false },
            onConfirm = { openBottomSheet.value = false }
        )
    }

    // The message uses an empty name if nothing is selected; confirm closes the dialog and deletes
    // the selected location, if there is one.
    if (openLocationConfirmationDialog.value) {
        ConfirmationDialog(
            stringResource(R.string.add_location_confirmation_title),
            stringResource(
                R.string.add_location_confirmation_message,
                selectedLocation.value?.name.orEmpty()
            ),
            stringResource(R.string.add_location_confirmation_yes),
            stringResource(R.string.cancel),
            onDismiss = { openLocationConfirmationDialog.value = false },
            onConfirm = {
                openLocationConfirmationDialog.value = false
                selectedLocation.value?.let { locationViewModel.deleteLocation(it) }
            }
        )
    }
}

/**
 * A null list draws nothing, an empty list draws the no-results message, and any other list draws
 * the results with the click callback.
 */
@Composable
fun LocationResults(
    locationList: List<WeatherLocation>?,
    onLocationClick: (WeatherLocation) -> Unit
) {
    locationList?.let {
        if (it.isEmpty()) {
            NoResultsMessage()
        } else {
            ShowSearchResult(onLocationClick, it)
        }
    }
}
