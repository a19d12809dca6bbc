/*
 * Renders the weather settings dialog, which maps an optional detail name to a
 * WeatherSettingsDetail, hands it to SettingsViewModel and then draws the menu items that the view
 * model exposes. SettingsDialogInternal reads the menu list and the onboarding value from two view
 * models, then chooses a layout through MarketUtils.instance.isUIRefreshFlagOn: a fixed-size
 * two-pane row, or a single column that shows either the menu or one detail. Every callback handed
 * down is built inside remember, keyed on the values it captures.
 */
package com.cylara.news.ui.settings

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.R
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherSettingsDetail

/**
 * Two-pane settings layout: the menu on the left, the selected detail on the right.
 */
@Composable
fun SettingsDialogComposable(
    menuListItems: List<SettingsMenuListItem>,
    item: SettingsMenuListItem?,
    isDebugBuild: Boolean,
    onSkipToForecast: () -> Unit,
    onClose: () -> Unit,
    isEnabled: Boolean,
    onMenuSelect: (SettingsMenuListItem) -> Unit
) {
    // Landscape gives an 855 by 638 dp row and any other orientation gives 705 by 810 dp.
    val orientation = LocalConfiguration.current.orientation
    Row(
        modifier = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Modifier.size(855.dp, 638.dp) else Modifier.size(
            705.dp,
            810.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 0.4 and 0.6 split the row's width so that the menu pane gets two parts and the
        // detail pane gets three.
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.NBCNW_ColorContentBackground), RectangleShape)
                .fillMaxSize()
                .weight(0.4f)
                .padding(start = 16.dp, top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on both callbacks, so the handler object stays the same across recompositions
            // and is rebuilt only when onClose or onMenuSelect changes.
            val menuItemClickHandler = remember(onClose, onMenuSelect) {
                MenuItemClickHandler(onClose, onMenuSelect, 1)
            }
            SettingsMenu(menuListItems, true, isDebugBuild, isEnabled, menuItemClickHandler)
        }

        Divider(color = colorResource(id = R.color.NBCNW_ColorShadow))
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.NBCNW_ColorContentBackground), RectangleShape)
                .weight(0.6f)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // With no selected item, or a selected item whose detail is null, the right pane stays
            // empty.
            item?.detail?.let {
                val onDetailClose = remember(onClose) { InvokeThenUnit(onClose, 3) }
                SettingsDetails(weatherSettingsDetail = it, showTitle = false, onSkipToForecast = onSkipToForecast, onBackClicked = onDetailClose)
            }
        }
    }
}

/**
 * The lookup matches the enum constant's name exactly, so a null detailName or an unmatched one
 * such as "units" passes null, while "Units" passes WeatherSettingsDetail.Units.
 */
@Composable
fun SettingsDialog(
    model: SettingsViewModel = hiltViewModel(),
    detailName: String?,
    onMoveToForecast: () -> Unit,
    onClose: () -> Unit,
) {
    // This call runs on every recomposition of SettingsDialog, not once.
    model.processNavigationArguments(WeatherSettingsDetail.entries.find { it.name == detailName })
    SettingsDialogInternal(model, onMoveToForecast, onClose)
}

/**
 * The default view model is bound to the back stack entry for the WeatherScope containerId, so it
 * is shared with other screens under that entry; getBackStackEntry throws if that entry is not on
 * the stack.
 */
@Composable
fun SettingsDialogInternal(
    model: SettingsViewModel,
    onSkipToForecast: () -> Unit,
    onClose: () -> Unit,
    composeWeatherViewModel: ComposeWeatherViewModel = hiltViewModel(
        viewModelStoreOwner = WeatherScope.getScope().navController
            .getBackStackEntry(WeatherScope.getScope().containerId)
    )
) {
    // The flow is collected only while the lifecycle is at least STARTED.
    val menuItems = model.menuItems.collectAsStateWithLifecycle()
    // The two !! reads below need weatherOnboarding to hold a value when this composes, or they
    // throw.
    val isEnabled = composeWeatherViewModel.weatherOnboarding.observeAsState()
    // Picks the first item flagged selected; if none is flagged, item is null.
    val item = menuItems.value.find { it.selected }
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(10)
    ) {
        if (MarketUtils.instance.isUIRefreshFlagOn) {
            // When nothing is selected, this asks the model to go to the Units item; first throws
            // if no menu item has that detail.
            item ?: model.goTo(menuItems.value.first { it.detail == WeatherSettingsDetail.Units })
            // In the two-pane layout, system back goes to onClose through InvokeThenUnit.
            BackHandler(onBack = remember(onClose) { InvokeThenUnit(onClose, 4) })
            SettingsDialogComposable(
                menuItems.value,
                item,
                model.buildInfo.isDebugBuild,
                onSkipToForecast,
                remember(item, model, onClose) { LocationDropdownDismissAction(item, model, onClose) },
                isEnabled.value!!,
                remember(model) { SettingsEventHandler(model, 2) }
            )
        } else {
            // The single-pane layout receives onClose and a click handler that also captures the
            // isEnabled state.
            SettingsDialogBody(
                menuItems.value,
                item,
                model.buildInfo.isDebugBuild,
                onSkipToForecast,
                isEnabled.value!!,
                remember(onClose) { InvokeThenUnit(onClose, 5) },
                remember(model, onClose, isEnabled) { SettingsItemClickHandler(model, onClose, isEnabled) }
            )
        }
    }
}

@Composable
fun SettingsDialogBody(
    menuListItems: List<SettingsMenuListItem>,
    item: SettingsMenuListItem?,
    isDebugBuild: Boolean,
    onSkipToForecast: () -> Unit,
    isEnabled: Boolean,
    onClose: () -> Unit,
    onMenuSelect: (SettingsMenuListItem) -> Unit
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.NBCNW_ColorContentBackground), RectangleShape)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only these five details open a detail screen; a null item, a null detail or any other
        // value shows the menu.
        when (item?.detail) {
            WeatherSettingsDetail.Reorder, WeatherSettingsDetail.Alerts, WeatherSettingsDetail.Locations,
            WeatherSettingsDetail.Units, WeatherSettingsDetail.WeatherOnboarding -> {
                // On a detail screen, system back and the detail's back button both go through
                // onMenuSelect via NullArgCallback, while on the menu screen back goes to onClose.
                BackHandler(onBack = remember(onMenuSelect) { NullArgCallback(0, onMenuSelect) })
                SettingsDetails(
                    weatherSettingsDetail = item!!.detail,
                    onSkipToForecast = onSkipToForecast,
                    onBackClicked = remember(onMenuSelect) { NullArgCallback(1, onMenuSelect) }
                )
            }

            else -> {
                // From the menu screen, system back calls onClose through InvokeThenUnit.
                BackHandler(onBack = remember(onClose) { InvokeThenUnit(onClose, 2) })
                Box(
                    modifier = Modifier.padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Built with a different last argument (0) from the two-pane menu's handler
                    // (1), and SettingsMenu receives false here where the two-pane layout passes
                    // true.
                    val menuItemClickHandler = remember(onClose, onMenuSelect) {
                        MenuItemClickHandler(onClose, onMenuSelect, 0)
                    }
                    SettingsMenu(menuListItems, false, isDebugBuild, isEnabled, menuItemClickHandler)
                }
            }
        }
    }
}
