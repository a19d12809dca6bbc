/*
 * Shows saved locations as expandable cards, each holding a list of per-alert switches.
 * WeatherAlertsSettingsPage reads the alert list from WeatherAlertsViewModel and hands it to
 * WeatherAlertsSettingsDetail. That composable renders one SavedLocationItem per LocationAlert and
 * puts an AlertView inside each card action. User actions flow back up as callbacks to
 * model.toggleExpanded and model.updateAlert, and the repository syncs when the page pauses or
 * leaves composition.
 */
package com.cylara.news.ui.weather.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.cylara.news.R
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.compose.BasicCardDivider
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.descriptionStyle
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.locations.SavedLocationItem
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.utils.AnalyticsEffect

/**
 * Renders one row per SetAlerts entry. A switch tap reports the LocationAlert and that entry, not
 * the new checked value, so the receiver decides the resulting state.
 */
@Composable
fun AlertView(
    alert: LocationAlert,
    onAlertChanged: (LocationAlert, SetAlerts) -> Unit
) {
    BasicCardDivider()
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        items(alert.alerts) { set ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .weight(0.8f, fill = true),
                ) {
                    // Server-provided texts take precedence over the bundled string resources
                    val (title, sub) = if (set.titleText != null) {
                        // Whenever titleText is set, descriptionText must also be non-null, or the
                        // !! throws during composition.
                        set.titleText to set.descriptionText!!
                    } else {
                        stringResource(set.titleRes) to stringResource(set.descriptionRes)
                    }
                    Text(
                        title,
                        style = MaterialTheme.typography.appBarTitleStyle(),
                    )
                    Text(
                        sub,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.descriptionStyle,
                    )
                }
                Switch(
                    checked = set.enabled,
                    onCheckedChange = { onAlertChanged(alert, set) },
                    modifier = Modifier.weight(0.2f, fill = true),
                    colors = switchColors()
                )
            }
        }
    }
}

/**
 * A null list draws nothing at all, while an empty list still emits an empty LazyColumn.
 */
@Composable
fun WeatherAlertsSettingsDetail(
    list: List<LocationAlert>?,
    expandClick: (LocationAlert, Boolean) -> Unit,
    gpsPermissionState: GpsPermissionState,
    onCheckChanged: (LocationAlert, SetAlerts) -> Unit
) {
    if (list == null) return
    // Only the holder is captured here. Its value is read inside the card action below, when that
    // content composes.
    val permissionGranted = gpsPermissionState.permissionGranted
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The toggle state is remembered for the item, so it keeps its value across
        // recompositions.
        items(list) { alert ->
            val toggleState = remember { mutableStateOf(false) }
            SavedLocationItem(
                modifier = Modifier,
                location = alert.location,
                isEditing = alert.alerts.any { it.enabled },
                expandedState = toggleState,
                permissionState = gpsPermissionState,
                isFavorite = alert.expanded,
                onDelete = { expanded -> expandClick(alert, expanded) },
                onCardAction = {
                    // The current location's alerts are only shown once location permission is granted
                    if (!alert.location.isCurrentLocation() || permissionGranted.value) {
                        // The lambda's alert parameter shadows the outer alert, and both arguments
                        // go unchanged to onCheckChanged.
                        AlertView(alert = alert) { location, alert -> onCheckChanged(location, alert) }
                    }
                },
            )
        }
    }
}

/**
 * Stacks the title bar above the alert list in a column inset by the system bars.
 */
@Composable
fun WeatherAlertsSettingsPage(
    model: WeatherAlertsViewModel = hiltViewModel(),
    showBackButton: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackClicked: () -> Unit
) {
    AnalyticsEffect("WeatherAlertsSettingsPage")
    // onPauseOrDispose runs alertsRepository.sync() each time the screen pauses or the effect
    // leaves composition, so sync follows the user leaving or backgrounding the page.
    LifecycleResumeEffect(null) {
        onPauseOrDispose { model.alertsRepository.sync() }
    }

    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(showBackButton, onBackClicked = onBackClicked, stringResource(R.string.weather_alerts_title))
        WeatherAlertsSettingsDetail(
            list = model.alerts,
            expandClick = { location, expanded -> model.toggleExpanded(location, expanded) },
            gpsPermissionState = gpsPermissionState,
            onCheckChanged = { location, alert -> model.updateAlert(location, alert) })
    }
}
