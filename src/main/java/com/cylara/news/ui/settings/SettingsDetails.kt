/*
 * Renders one weather settings sub-page, picked by the given WeatherSettingsDetail, inside a
 * full-size box with a transparent background. Both the LocationViewModel and the
 * SettingsViewModel are resolved against the back stack entry for WeatherScope's containerId, so
 * they share state with other pages in that container. On the Alerts and Locations pages, results
 * from the GPS switch go through gpsPermissionState's result handler into onDialogResult. That
 * callback either starts a new permission request or shows a confirmation dialog that opens this
 * app's system settings screen. The model re-reads GPS permission each time the screen resumes.
 */
package com.cylara.news.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylara.news.R
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.locations.LocationPage
import com.cylara.news.ui.locations.RequestLocationPermissions
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsPage
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherSettingsDetail

/**
 * Shows the detailed view of the Weather settings.
 */
@Composable
fun SettingsDetails(model: LocationViewModel = hiltViewModel(
                        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(
                            WeatherScope.getScope().containerId
                        )
                    ), weatherSettingsDetail: WeatherSettingsDetail, showTitle: Boolean = true,
                    onSkipToForecast: () -> Unit, onBackClicked: () -> Unit) {
    // A counter rather than a flag, so every enable hands RequestLocationPermissions a new value
    // (first enable 1, second 2) even after an earlier request has finished; 0 means no request
    // has been made yet.
    var requestGPSPermission by remember { mutableIntStateOf(0) }
    // True while the disable-GPS confirmation is on screen; both dialog buttons set it back to
    // false.
    var showDialog by remember { mutableStateOf(false) }
    // Configure callback for when the user is presented with the Dialog for disabling gps.
    val context: Context = LocalContext.current
    // Remembered so the same lambda instance outlives recompositions; it only writes the state
    // above, and those writes trigger the recomposition that shows the request or the dialog.
    val onDialogResult: (Boolean) -> Unit = remember {
        { enabled: Boolean ->
            // Enabling triggers a new permission request, disabling asks for confirmation first.
            if (enabled) {
                requestGPSPermission++
            } else {
                // Nothing is changed here on disable; the dialog's confirm button sends the user
                // to the system settings page for this package instead.
                showDialog = true
            }
        }
    }
    // Show dialog if user has declined the use of gps.
    if (showDialog) {
        val alertTitleText: String = stringResource(R.string.confirm_disable_gps_title)
        val mesBodyText: String = stringResource(R.string.confirm_disable_gps_body_changed)
        val actionText: String = stringResource(R.string.action_disable)
        val cancelText: String = stringResource(R.string.close_and_back)
        // Confirm closes the dialog first, then starts ACTION_APPLICATION_DETAILS_SETTINGS with a
        // package URI built from context.packageName; dismiss only closes it.
        ConfirmationDialog(
            title = alertTitleText,
            message = mesBodyText,
            positiveButton = actionText,
            negativeButton = cancelText,
            onDismiss = { showDialog = false },
            onConfirm = {
                showDialog = false
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
        )
    }

    // Refresh GPS permissions task every time this page is displayed.
    AnalyticsEffect("Weather - SettingsDetail")
    // Runs on each ON_RESUME, so returning from the system settings screen picks up any permission
    // change made there.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.refreshGpsPermission()
    }
    // Skipped while the counter is still 0, so no request is made on first composition; the
    // granted result goes to the location model.
    if (requestGPSPermission != 0) {
        RequestLocationPermissions(requestGPSPermission, onResult = { granted ->
            model.onLocationPermissionResult(granted)
        })
    }

    // Uses the same back stack entry as the default model parameter, so this instance is shared
    // with the other pages of the weather container.
    val settingsModel: SettingsViewModel = hiltViewModel(
        viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(
            WeatherScope.getScope().containerId
        )
    )

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.transparent_background),
                    RectangleShape
                )
        ) {
            // Exactly one branch is composed per detail value.
            when (weatherSettingsDetail) {
                // The handler is set during composition, so it is set again on every
                // recomposition, each time pointing at onDialogResult.
                WeatherSettingsDetail.Alerts -> {
                    // GPS permissions for 'Use my location' switch field.
                    model.gpsPermissionState.setResultHandler { enabled: Boolean ->
                        onDialogResult(enabled)
                    }

                    // The alerts model shares the weather container's entry, as the locations page's does.
                    WeatherAlertsSettingsPage(
                        model = hiltViewModel(viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(
                            WeatherScope.getScope().containerId
                        )), showBackButton = showTitle,
                        gpsPermissionState = model.gpsPermissionState,
                        onBackClicked = onBackClicked
                    )
                }
                WeatherSettingsDetail.Locations -> {
                    // GPS permissions for 'Use my location' switch field.
                    model.gpsPermissionState.setResultHandler { enabled: Boolean ->
                        onDialogResult(enabled)
                    }

                    // Back refreshes the settings model's locations before leaving, so the
                    // settings screen reflects any location edits.
                    LocationPage(
                        showTitle = showTitle, gpsPermissionState = model.gpsPermissionState,
                        onBackClicked = {
                            settingsModel.refreshLocations()
                            onBackClicked()
                        },
                        onSkipToForecast = onSkipToForecast
                    )
                }
                WeatherSettingsDetail.WeatherOnboarding -> {
                    // Onboarding only receives the back callback.
                    WeatherOnboarding { onBackClicked() }
                }
                WeatherSettingsDetail.Reorder -> {
                    // The order starts from the stored default layout with CURRENT_CONDITIONS put
                    // at index 0, so stored [A, B] becomes [CURRENT_CONDITIONS, A, B].
                    val moduleNames = settingsModel.preferenceStorage.getDefaultLayoutList()
                    val reorderModules = WeatherModule.fromModuleNames(moduleNames).toMutableList()
                    reorderModules.add(0, WeatherModule.CURRENT_CONDITIONS)
                    // Make list items 'draggable'.
                    val draggableModules = mutableStateListOf<WeatherModule>()
                    // A snapshot state list, so Compose observes the moves made while dragging.
                    draggableModules.addAll(reorderModules)

                    // Each reorder is saved through updateLayout; when the page is disposed, the
                    // final order is passed to a SettingsEventHandler built with settingsModel and
                    // 1.
                    ReorderFeedPage(items = draggableModules,
                        onReorder = { modules -> settingsModel.updateLayout(modules) },
                        showBackButton = showTitle, onBackClicked = onBackClicked,
                        onDispose = { reordered -> SettingsEventHandler(settingsModel, 1).invoke(reordered) })
                }
                WeatherSettingsDetail.Units -> {
                    // The units screen only takes the back button flag and the back callback.
                    TemperatureUnitScreen(showBackButton = showTitle, onBackClicked = onBackClicked)
                }
            }
        }
    }
}
