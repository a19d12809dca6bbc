/*
 * Shows a dialog for saving a chosen location, driven by the view model's result LiveData. On
 * entry it asks the view model for the location's current conditions, then shows a skeleton, the
 * conditions content or a retry screen depending on that result. The favorite locations are
 * observed from the DAO to pass their count along. Two saveable flags drive a confirmation dialog
 * that either saves the location or records it as recent and goes back. On disposal the job is
 * cancelled and the result reset, because the view model outlives this dialog.
 */
package com.cylara.news.ui.locations

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.successData
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.forecast.RetryScreen
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.WeatherScope

/**
 * By default the view model is scoped to the back stack entry for WeatherScope's containerId, so
 * it lives as long as that entry rather than this dialog.
 */
@Composable
fun SaveLocationDialog(
    location: Location?,
    viewModel: LocationViewModel =
        hiltViewModel(
            viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(
                WeatherScope.getScope().containerId
            ),
        ), onBack: () -> Unit, onMoveToForecast: () -> Unit,
    onBackgroundColorChange: (Boolean) -> Unit,
) {
    val showDialog = rememberSaveable {
        mutableStateOf(false)
    }
    // Chooses the confirmation mode: true means confirming saves the location, false means
    // confirming records it as recent and calls onBack.
    val isLoadingDialog = rememberSaveable {
        mutableStateOf(false)
    }
    val result = viewModel.result.observeAsState(ApiResult.Loading)
    // remember keeps one LiveData across recompositions, and its current value seeds
    // observeAsState, so the state may start null.
    val roomResult = remember { viewModel.locationDao.observeFavoriteLocations() }.run {
        this.observeAsState(this.value)
    }
    // None counted until the saved locations have loaded, which may come after the conditions.
    val locationSaved = roomResult.value?.size ?: 0
    val configuration = LocalConfiguration.current
    val mo = MarketUtils
    // On mobile the dialog is 600 dp wide and 638 dp tall in landscape or 760 dp in portrait,
    // otherwise it fills the screen.
    val scrollModifier =
if (mo.isMobile()) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Modifier.size(600.dp, 638.dp)
            } else {
                Modifier.size(600.dp, 760.dp)
            }
        } else {
            Modifier.fillMaxSize()
        }
    AnalyticsEffect("SaveLocationDialog")
    // Keyed on Unit, this loads once per entry into composition, and it throws if location is
    // null.
    LaunchedEffect(Unit, block = {
        viewModel.getClickedLocation(location!!)
    })

    DisposableEffect(Unit, effect = {
        onDispose {
            // Cancel any running job
            viewModel.clickJob?.cancel()

            // Reset the result so the next opening starts in the loading state
            viewModel.mutableResult.value = ApiResult.Loading
        }
    })
    when (result.value) {
        is ApiResult.Loading -> {
            LocationDialogSkeletonContent(scrollModifier, onBack = {
                onBack()
            }, mo.isMobile())
        }

        is ApiResult.Success -> {
            (result.value.successData() as CurrentConditionsUIModel).let { data ->
                SaveLocationDialogInternal(
                    location!!,
                    data,
                    scrollModifier,
                    mo.isMobile(),
                    locationSaved,
                    {
                        // Ask before leaving without saving
                        if (location != null) {
                            // Clearing the flag puts the dialog in leave mode, so confirming keeps
                            // the place as recent rather than saving it.
                            isLoadingDialog.value = false
                            showDialog.value = true
                        } else {
                            onBack()
                        }
                    },
                    { verified: Boolean ->
                        if (verified) {
                            // popBackStack() is evaluated as an argument, so the back stack is
                            // popped before saveLocation runs and its Boolean result is passed in.
                            viewModel.saveLocation(
                                location!!,
                                WeatherScope.getScope().navController.popBackStack(),
                                onMoveToForecast
                            )
                        } else {
                            // An unverified save is not done directly but goes through the
                            // confirmation dialog in save mode.
                            isLoadingDialog.value = true
                            showDialog.value = true
                        }
                    }
                )
            }

        }

        is ApiResult.Error -> {
            // Going back from the retry screen calls onBack without adding a recent location, and
            // retry repeats the same load.
            RetryScreen(mo.isMobile(), showSaveLocationDialog = true, onSaveLocationRetryLocation = {
                onBack()
            },
                onRetry = {
                    viewModel.getClickedLocation(location!!)
                })
        }

        else -> {}
    }

    // This runs on every recomposition while the result is Success, so the callback may get false
    // many times.
    if (result.value is ApiResult.Success){
        onBackgroundColorChange(false)
    }

    if (showDialog.value) {
        // Both the title and what onConfirm does depend on isLoadingDialog, while the message and
        // buttons stay the same.
        ConfirmationDialog(
            title = if (isLoadingDialog.value) stringResource(2132017396) else stringResource(
                2132018110
            ),
            message = stringResource(2132017352),
            negativeButton = stringResource(2132017467),
            positiveButton = stringResource(2132017496),
            onDismiss = {
                showDialog.value = false
            },
            onConfirm = {
                showDialog.value = false
                if (isLoadingDialog.value) {
                    viewModel.saveLocation(
                        location!!,
                        WeatherScope.getScope().navController.popBackStack(),
                        onMoveToForecast
                    )
                } else {
                    // Left without saving, the place is kept as a recent one (as the dialog's
                    // confirm body, ui/forecast/LocationPermissionAction kind 1, does).
                    viewModel.addRecentLocation(location!!)
                    onBack()
                }
            },
        )
    }
}
