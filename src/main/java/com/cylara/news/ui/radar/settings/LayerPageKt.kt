/*
 * Builds the radar layer settings screen in Compose. LayerPage reads the layer list, the selected
 * layer name and the opacity from MapViewModel, then shows a grid of layers above a transparency
 * slider. Layers walks a mixed list: Int entries become full-width section titles and Layer
 * entries become selectable tiles. A tile click sends a name back to the view model through
 * setLayer. The "all layers" tile is both reported and matched by a localized string rather than
 * by its wsiLayerName, so click handling and selection must use the same string.
 */
@file:JvmName("LayerPageKt")

package com.cylara.news.ui.radar.settings

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.cylara.news.Layer
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.labelXSmall
import com.cylara.news.ui.compose.theme.bodyMedium
import com.cylara.news.ui.compose.theme.titleLargeLabel
import com.cylara.news.ui.compose.theme.captionLabel
import com.cylara.news.ui.compose.theme.titleMedium
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.MapViewModel

/**
 * Displays layer picker content
 *
 * @param model The view model object to handle business logic
 *
 */
@Composable
fun LayerPage(
    model: MapViewModel
) {
    // The layer list and the selected name are observed, so the page recomposes when either
    // changes. The opacity is read once from value without observing it, so it only supplies a
    // starting value, and null becomes 0.
    val layers by model.radarLayers.observeAsState()
    val layerName by model.selectedLayerData.observeAsState()
    val transparency = model.layerOpacityData.value ?: 0
    // Non-mobile devices get two grid columns and mobile gets one. LayerTransparency uses the same
    // isMobile check to decide where the notice goes.
    val columnCount = if (!MarketUtils.isMobile())  2 else 1

    AnalyticsEffect("LayerPage")

    Column {
        // The weight(1f) lets the grid take all height left in the Column, which keeps the divider
        // and slider pinned below it. A null selected name is passed on as an empty string.
        Layers(
            layers = layers,
            columnCount = columnCount,
            layerName = layerName ?: "",
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f),
            onSelect = model::setLayer,
        )
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.nbc_local_border_dark))
        // LayerTransparency reports every slider movement to setLayerTransparency as a whole
        // number.
        LayerTransparency(transparency, onTransparencyUpdate = model::setLayerTransparency)
    }
}

/**
 * Displays a section title of the layer list
 *
 *
 */
@Composable
fun LayerTitle(
    @StringRes title: Int,
) {
    // Shown for the Int entries of the layer list, where each Int is a string resource id used as
    // a section heading.
    Text(
        text = stringResource(id = title),
        color = colorResource(R.color.nbc_local_text_primary),
        modifier = Modifier.padding(
            horizontal = dimensionResource(id = R.dimen.default_margin_gap),
            vertical = 16.dp
        ),
        style = MaterialTheme.typography.labelXSmall
    )
}

/**
 * Displays an individual layer
 *
 * @param layer The layer object to be displayed
 * @param isSelected True if this layer is currently selected
 * @param isLast True if this layer is the final item in the list
 * @param onSelect Action invoked with the name of the clicked layer
 *
 */
@Composable
fun LayerItem(
    layer: Layer,
    isSelected: Boolean,
    isLast: Boolean,
    onSelect: (String) -> Unit
)  {
    // The click handler sends this localized string for the "all layers" tile. Layers compares the
    // same string with the selected name to decide whether that tile is checked.
    val stringAllLayers = stringResource(R.string.layer_all)
    val padding = dimensionResource(R.dimen.default_margin_gap)
    // The whole column is clickable, including its padding and the trailing divider. Only the last
    // tile gets an extra 6dp of bottom padding.
    Column(
        modifier = Modifier
            .clickable {
                // the "all layers" entry is selected by its display name
                onSelect.invoke(if (layer.displayName == R.string.layer_all_title) stringAllLayers else layer.wsiLayerName)
            }
            .padding(start = padding, top = 16.dp, end = padding, bottom = if (isLast) 6f.dp else 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(layer.displayName),
                    color = colorResource(R.color.nbc_local_text_primary),
                    modifier = Modifier.fillMaxWidth(1f),
                    style = MaterialTheme.typography.titleLargeLabel
                )
                // With minLines and maxLines both set to 4, every description takes exactly four
                // lines. This gives tiles in the same grid row equal heights, and longer text is
                // cut off with an ellipsis.
                Text(
                    text = stringResource(layer.description),
                    color = colorResource(R.color.nbc_local_text_tertiary),
                    modifier = Modifier.fillMaxWidth(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    minLines = 4,
                    style = MaterialTheme.typography.captionLabel
                )
            }

            Box {
                Image(
                    painter = painterResource(id = layer.icon),
                    contentDescription = "",
                    modifier = Modifier.requiredSize(60.dp)
                )
                // When the tile is selected, a translucent rounded square of the same 60dp size is
                // stacked over the icon, with a white checkmark centered in it.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .requiredSize(60.dp)
                            .background(
                                color = colorResource(R.color.nbc_local_background_selected_dark_transparent),
                                shape = RoundedCornerShape(3.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_checkmark_white),
                            contentDescription = ""
                        )
                    }
                }
            }
        }
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.nbc_local_border))
    }
}

/**
 * Displays a grid list of items
 *
 * @param layers List of section title resources and layers
 * @param columnCount How many columns are shown
 * @param layerName Name of the currently selected layer
 * @param modifier The layout modifier to be used on this composable
 * @param onSelect Custom action to occur when a layer is clicked
 *
 */
@Composable
fun Layers(
    layers: List<Any>?,
    columnCount: Int,
    layerName: String,
    modifier: Modifier,
    onSelect: (String) -> Unit
) {
    // Resolved on each composition so it can be compared with layerName when marking the "all
    // layers" tile as selected.
    @SuppressLint("StringFormatInvalid")
    val stringAllLayers = stringResource(R.string.layer_all)

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        horizontalArrangement = Arrangement.spacedBy(1f.dp),
        verticalArrangement = Arrangement.spacedBy(1f.dp),
        content = {
            layers?.mapIndexed { index, layerWithType ->
                when (layerWithType) {
                    is Int -> {
                        // add the section header across the whole row
                        item(span = {
                            GridItemSpan(columnCount)
                        }) {
                            // The span of columnCount makes each title fill a whole row. With two
                            // columns, the layers after a title therefore start on a fresh row.
                            LayerTitle(title = layerWithType)
                        }
                    }
                    is Layer -> {
                        val layer = layerWithType as Layer

                        item {
                            // The "all layers" tile is selected when layerName equals the
                            // localized all-layers string, and any other tile when layerName
                            // equals its wsiLayerName. For example, if layerName is the all-layers
                            // string, only that tile shows the checkmark. isLast uses the index in
                            // the mixed list, so it is true only when the list's final entry is a
                            // Layer.
                            LayerItem(
                                layer = layerWithType,
                                isSelected = (layer.displayName != R.string.layer_all_title && layerName == layer.wsiLayerName) || (layer.displayName == R.string.layer_all_title && stringAllLayers == layerName),
                                isLast = layers.lastIndex == index,
                                onSelect = onSelect
                            )
                        }
                    }
                }
            }
        },
        modifier = modifier
    )
}

/**
 * Displays the transparency slider of the radar layers
 *
 * @param transparency The transparency value of the current layer being adjusted
 * @param onTransparencyUpdate Custom action to occur when the layer transparency changed
 *
 */
@Composable
fun LayerTransparency(
    transparency: Int,
    onTransparencyUpdate: (Int) -> Unit
) {
    // remember has no key, so the slider keeps the position from its first composition. Later
    // transparency arguments do not move it.
    val sliderPosition = remember { mutableFloatStateOf(transparency.toFloat()) }
    val spacerPadding = dimensionResource(id = R.dimen.default_margin_gap)

    Column(
        modifier = Modifier
            .padding(
                start = spacerPadding,
                end = spacerPadding,
                top = 9f.dp,
                bottom = 16f.dp
            )
            .fillMaxWidth(1f)
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        // on tablets the notice is shown between the slider labels instead
        if (MarketUtils.isMobile()) {
            // On mobile the notice sits above the slider and fills the width.
            LayerNotice(Modifier.fillMaxWidth(1f))
        }

        val colors = SliderDefaults.colors(
            thumbColor = colorResource(R.color.nbc_local_secondary),
            activeTrackColor = colorResource(R.color.nbc_local_on_secondary),
            inactiveTrackColor = colorResource(R.color.nbc_local_secondary)
        )

        // onValueChange runs repeatedly while the user drags, not only on release. The float is
        // truncated toward zero by toInt, so 42.7 is reported as 42. Because valueRange is 0 to
        // 100, reported values stay between 0 and 100. The thumb is the default one, drawn at 15dp
        // and moved down by 3dp.
        Slider(
            value = sliderPosition.floatValue,
            onValueChange = {
                sliderPosition.floatValue = it
                onTransparencyUpdate.invoke(it.toInt())
            },
            colors = colors,
            interactionSource = remember { MutableInteractionSource() },
            valueRange = 0f..100f,
            thumb = {
                // default thumb, drawn smaller and moved slightly down
                SliderDefaults.Thumb(
                    interactionSource = remember { MutableInteractionSource() },
                    modifier = Modifier.offset(y = 3.dp),
                    colors = colors,
                    thumbSize = DpSize(15.dp, 15.dp)
                )
            }
        )

        // The start and end labels sit at the two ends of the row. The middle element, weighted to
        // 1f, pushes the end label to the right edge.
        Row {
            Text(
                stringResource(R.string.layer_transparency),
                color = colorResource(R.color.nbc_local_text_primary),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 10.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // On non-mobile devices the notice fills the space between the labels. On mobile an
            // empty Spacer takes that space instead.
            if (!MarketUtils.isMobile()) {
                LayerNotice(Modifier.weight(1f))
            } else {
                Spacer(Modifier.weight(1f))
            }

            Text(
                stringResource(R.string.layer_transparency_end),
                color = colorResource(R.color.nbc_local_text_primary),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = 10.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Displays the notice text of the transparency settings
 *
 * @param modifier The layout modifier to be used on this composable
 *
 */
@Composable
fun LayerNotice(modifier: Modifier) {
    // The text is centered, and the caller's modifier sets its width: full width above the slider,
    // or weighted between the labels.
    Text(
        stringResource(id = R.string.add_premium_notice),
        color = colorResource(R.color.nbc_local_text_primary),
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center
    )
}
