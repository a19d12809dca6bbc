/*
 * Shows the temperature unit setting as a titled list of units, with a check mark on the selected
 * row. TemperatureUnitScreen collects the view model's list of (selected, unit) pairs and hands it
 * to TemperatureUnitView, which draws one TemperatureUnitItem per pair with dividers between them.
 * A tap does not edit the list itself. It writes showFahrenheitValues to the preference storage,
 * and the view model's preference listener then rebuilds and emits the list, which recomposes the
 * rows.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.R
import com.cylara.news.ui.TitleBar
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.weather.WeatherScope

@Composable
fun TemperatureUnitItem(
    item: Pair<Boolean, TemperatureUnitType>,
    onSelected: (Pair<Boolean, TemperatureUnitType>) -> Unit
) {
    // The click handler comes before the paddings, so the whole padded row is tappable. Height
    // applies inside the vertical padding, so each row is 12 + 44 + 12 = 68dp tall.
    Row(
        modifier = Modifier
            .clickable(onClick = {
                onSelected(item)
            })
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .padding(end = 16.dp)
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(id = item.second.resId),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.primary,
        )
        if (item.first) {
            Image(
                painter = painterResource(id = R.drawable.icon_check),
                contentDescription = "",
            )
        }
    }
}

@Composable
fun TemperatureUnitView(
    temperatureUnits: List<Pair<Boolean, TemperatureUnitType>>,
    onSelected: (Pair<Boolean, TemperatureUnitType>) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 32.dp)
    ) {
        LazyColumn() {
            items(temperatureUnits) {
                TemperatureUnitItem(it, onSelected)
                // Pairs compare by value, so only the final entry skips its divider. With the view
                // model's two entries, one divider sits below Fahrenheit.
                if (temperatureUnits.last() != it) {
                    Divider(
                        color = colorResource(id = R.color.color131313_f3f4f5_30_disabled),
                    )
                }
            }
        }
    }
}

/**
 * By default the view model comes from the back-stack entry for WeatherScope's containerId rather
 * than this screen's own entry, so it lives as long as that entry. That entry must be on the back
 * stack when this composes.
 */
@Composable
fun TemperatureUnitScreen(
    showBackButton: Boolean,
    temperatureUnitViewModel: TemperatureUnitViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    ),
    onBackClicked: () -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED. The state flow keeps its
    // latest value, so a change made meanwhile shows on return.
    val state = temperatureUnitViewModel.state.collectAsStateWithLifecycle()
    AnalyticsEffect(screenName = "TemperatureUnitScreen")
    Column(
        modifier = Modifier
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top) {
        TitleBar(showBackButton, onBackClicked, stringResource(id = R.string.weather_settings_temp_unit_header_text))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color343536)
        )
        TemperatureUnitView(state.value) {
            // The selected entry decides which unit is stored
            temperatureUnitViewModel.preferenceStorage.showFahrenheitValues =
                it.second == TemperatureUnitType.FAHRENHEIT
        }
    }
}
