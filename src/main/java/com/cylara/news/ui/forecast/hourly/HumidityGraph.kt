/*
 * Renders an hourly humidity strip as a horizontally scrolling row, with one fixed-width column
 * per hour. Each column shows the hour label, the humidity percentage and the dew point above a
 * curve segment. HumidityGraph normalizes all humidity values once. It then hands the full list,
 * the normalized series and the item index to each HumidityGraphItem, which passes them to
 * QuadraticLineGraph so each segment can read its neighbours. The caller's LazyListState drives
 * the row's scroll position.
 */
package com.cylara.news.ui.forecast.hourly

import com.cylara.news.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.ColoredLabel
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.compose.theme.overlineStyle
import com.cylara.news.ui.weather.hourly.HourlyUiModel

/**
 * Builds the normalized series once per composition and lays out one item per hour. uiModel must
 * not be empty, because minBy and maxBy throw NoSuchElementException on an empty list.
 */
@Composable
internal fun HumidityGraph(
    state: LazyListState,
    uiModel: List<HourlyUiModel>
) {
    // For humidities 40, 60 and 80, min is 40 and max is 80, so the range of 40 gives normalized
    // values 0, 0.5 and 1.
    val minHumidity = uiModel.minBy { it.humidity }.humidity.toFloat()
    // When every hour has the same humidity, max equals min, so the division below uses 1 instead
    // of a zero range and every normalized value becomes 0.
    val maxHumidity = uiModel.maxBy { it.humidity }.humidity.toFloat()
    // Each hour's humidity scaled to 0..1 between the lowest and highest value
    val normalizedValues = ArrayList(uiModel.map {
        (it.humidity.toFloat() - minHumidity) / ((maxHumidity - minHumidity).takeIf { range -> range > 0f } ?: 1f)
    })

    Box(modifier = Modifier.fillMaxWidth()) {
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Each item gets the whole list and series rather than only its own model, because its
            // curve segment needs the values of the adjacent hours.
            itemsIndexed(uiModel) { index, model ->
                HumidityGraphItem(uiModel, normalizedValues, index)
            }
        }
    }
}

/**
 * Draws one hour at the shared item width and a fixed 117 dp height. index must be valid for both
 * uiModel and normalizedValues, which holds when both come from the same list, as in
 * HumidityGraph.
 */
@Composable
internal fun HumidityGraphItem(
    uiModel: List<HourlyUiModel>,
    normalizedValues: ArrayList<Float>,
    index: Int
) {
    val gradientBrushColorList = listOf(
        colorResource(id = R.color.blue_40),
        colorResource(id = R.color.blue_50)
    )
    val itemWidth = dimensionResource(id = R.dimen.hourly_forecast_item_width)
    // Merging descendant semantics lets accessibility services read all of the hour's texts as one
    // node.
    Column(
        modifier = Modifier
            .width(itemWidth)
            .height(117.dp)
            .semantics(true) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val item = uiModel[index]
        // The weighted text column takes whatever width is left after the trailing spacer, so the
        // labels stay inset from the right edge by the dotted-line horizontal dimension.
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The current hour is emphasized with HighlightText in the primary colour, while other
            // hours use Title in the secondary colour.
            if (item.isCurrentHourCondition) {
                HighlightText(
                    text = item.title,
                    color = colorResource(id = R.color.textPrimaryColor)
                )
            } else {
                Title(
                    text = item.title,
                    color = colorResource(id = R.color.textSecondaryColor)
                )
            }
            // Shows the raw integer humidity followed by a percent sign, not the normalized value.
            ColoredLabel(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = "${item.humidity}%",
                color = colorResource(id = R.color.textPrimaryColor)
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The dew point is shown as given by the model, and the degree symbol is drawn as
                // a separate text next to it.
                Text(
                    text = item.dewPoint,
                    color = colorResource(id = R.color.textSecondaryColor),
                    style = MaterialTheme.typography.overlineStyle
                )
                Text(
                    text = stringResource(id = R.string.degreeSymbol).uppercase(),
                    color = colorResource(id = R.color.textSecondaryColor),
                    style = MaterialTheme.typography.overlineStyle
                )
            }
        }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.hourly_dotted_line_horizontal)))
        }
        // Vertical gap between the text block and the curve segment.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.hourly_dotted_line_vertical)))
        // offset = index marks which point of the shared series is this column's peak.
        // gradientBrushColorList is passed positionally as gradientColors.
        QuadraticLineGraph(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            points = normalizedValues,
            offset = index,
            color = colorResource(id = R.color.humidity_graph_line),
            gradientBrushColorList
        )
    }
}
