/*
 * Builds the radar map settings page in Compose: a row of map-type thumbnails followed by an
 * auto-play switch. MapSettingsScreen reads the current layer title from the view model's LiveData
 * and the stored auto-play preference, then passes plain values and callbacks to
 * MapSettingsContent. MapSettingsContent draws one MapTypeOption per entry in mapTypes. Tapping a
 * thumbnail turns the option's name back into a WSIMapType through mapTypeForTitle and reports it
 * through onCategorySelected, while the switch reports through onCloudRadarAudoPlayChecked. The
 * selected map type comes from the view model on each recomposition, but the switch keeps its own
 * local state.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylara.news.MapType
import com.cylara.news.R
import com.cylara.news.mapTypes
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.highlightedLabelStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.mapTypeForTitle
import com.cylara.news.viewmodel.MapViewModel
import com.wsi.mapsdk.map.WSIMapType

@Composable
fun MapSettingsScreen(model: MapViewModel) {
    // observeAsState without an initial value yields null until the LiveData has a value, so
    // mapTypeForTitle can receive a null title on the first frame.
    val title by model.layerEnabledData.observeAsState()
    // The preference is read as a plain value, not observed, so changing it elsewhere does not by
    // itself recompose this screen.
    val isAutoPlay = model.preferences.autoPlayRadar
    AnalyticsEffect("MapSettingsPage")
    MapSettingsContent(
        isAutoPlay = isAutoPlay,
        selectedMapType = mapTypeForTitle(title),
        mapCategories = mapTypes,
        isHighlighted = MarketUtils.instance.isMarketFlagOn(),
        onMapTypeSelected = { model.onCategorySelected(it) },
        onAutoPlayRadar = { model.onCloudRadarAudoPlayChecked(it) })
}

@Composable
fun MapSettingsContent(
    isAutoPlay: Boolean,
    selectedMapType: WSIMapType,
    mapCategories: List<MapType>,
    isHighlighted: Boolean,
    onMapTypeSelected: (WSIMapType) -> Unit,
    onAutoPlayRadar: (Boolean) -> Unit
) {
    // remember has no key, so isAutoPlay is captured only on first composition; a later different
    // isAutoPlay does not reset the switch.
    val isChecked = remember { mutableStateOf(isAutoPlay) }
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.space_4_x))
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.radar_map_type),
            color = colorResource(id = R.color.var_primary),
            style = MaterialTheme.typography.appBarTitleStyle()
        )
        Spacer(modifier = Modifier.size(32.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.space_5_x))
        ) {
            // Options appear in list order, and an empty list leaves the row empty.
            mapCategories.forEach { mapType ->
                MapTypeOption(mapType, isHighlighted, selectedMapType, onMapTypeSelected)
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.app_background_secondary)
        )
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.space_4_x)))
        val title = stringResource(id = R.string.auto_play_cloud_radar)
        Text(
            text = title,
            color = colorResource(id = R.color.var_primary),
            style = MaterialTheme.typography.appBarTitleStyle()
        )
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.auto_play),
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.var_primary),
                style = MaterialTheme.typography.labelStyle
            )
            // The local state is set before the callback, so the switch flips at once even if the
            // callback's work has not yet shown up anywhere.
            Switch(
                checked = isChecked.value,
                onCheckedChange = {
                    isChecked.value = it
                    onAutoPlayRadar(isChecked.value)
                },
                colors = SwitchDefaults.colors()
            )
        }
    }
}

/**
 * Draws one thumbnail and label for a map type and highlights the thumbnail whose map type is
 * currently selected. For example, if selectedMapType.title equals type.name, the border is
 * var_black; for any other option it is bg_map_gray.
 */
@Composable
fun MapTypeOption(
    type: MapType,
    isHighlighted: Boolean,
    selectedMapType: WSIMapType,
    onMapTypeSelected: (WSIMapType) -> Unit
) {
    // Selection is matched by the map type's title, the name the option stores.
    val borderColor =
        if (selectedMapType.title == type.name) R.color.var_black else R.color.bg_map_gray
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.space_6_x)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: the border is drawn before the clip, and clickable comes
        // after the clip, so the touch ripple stays inside the same rounded shape.
        Image(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.map_selection_size))
                .border(
                    width = 2.dp,
                    colorResource(id = borderColor),
                    shape = RoundedCornerShape(12f)
                )
                .clip(RoundedCornerShape(12f))
                .clickable { onMapTypeSelected(mapTypeForTitle(type.name)) },
            painter = painterResource(id = type.drawable),
            contentDescription = "",
        )
        // The label text is looked up from the resource id type.title, while selection matching
        // and the click both use type.name.
        Text(
            text = stringResource(id = type.title),
            color = colorResource(id = R.color.var_primary),
            style = if (isHighlighted) {
                MaterialTheme.typography.highlightedLabelStyle
            } else {
                MaterialTheme.typography.labelStyle
            },
        )
    }
}
