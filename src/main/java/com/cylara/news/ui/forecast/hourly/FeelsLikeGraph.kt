/*
 * Builds the horizontally scrolling hourly forecast rows: conditions, a feels-like temperature
 * curve and UV index. Every row takes its LazyListState from the caller, so the scroll position is
 * kept outside these functions. FeelsLikeGraph scales all feels-like values once. It then hands
 * each FeelsLikeItem the full list of scaled points plus its own index, and the item passes both
 * to QuadraticLineGraph. The other two rows show one self-contained item per hour.
 */
package com.cylara.news.ui.forecast.hourly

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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.news.R
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.text.Subtitle
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.weather.hourly.HourlyUiModel

/**
 * Shows one ConditionsGraph per hour, with 16dp outer padding and a margin_8 gap between items.
 */
@Composable
fun ConditionGraph(
    state: LazyListState,
    hourly: List<HourlyUiModel>,
) {
    LazyRow(
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.margin_8)
        )
    ) {
        items(hourly) { item ->
            ConditionsGraph(
                uiModel = item
            )
        }
    }
}

@Composable
fun FeelsLikeGraph(
    state: LazyListState,
    uiModel: List<HourlyUiModel>,
) {
    // minBy and maxBy throw on an empty list, so uiModel must hold at least one hour.
    val minTemp = (uiModel.minBy { it.feelsLike }.feelsLike)
    // For example, feels-like values 10, 14 and 18 give a min of 10, a max of 18 and a range of 8.
    // They scale to 0, 0.5 and 1.
    val maxTemp = (uiModel.maxBy { it.feelsLike }.feelsLike)

    // Scale each feels-like value to 0..1 between the lowest and highest value; equal values use a
    // range of 1, so they all sit at 0
    val normalizedValues = uiModel.map { (it.feelsLike - minTemp).toFloat() / ((maxTemp - minTemp).takeIf { range -> range > 0 } ?: 1) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Unlike the other two rows, this LazyRow sets no spacedBy arrangement, so the items sit
        // edge to edge.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // The element is ignored. Each item receives the whole model list and the scaled
            // points, and uses the index to pick its own hour.
            itemsIndexed(uiModel) { index, _ ->
                FeelsLikeItem(
                    uiModel = uiModel,
                    temperaturePoints = normalizedValues,
                    index = index
                )
            }
        }
    }
}

@Composable
fun FeelsLikeItem(
    uiModel: List<HourlyUiModel>,
    temperaturePoints: List<Float>,
    index: Int,
) {
    // These two colours become the gradient colours of the curve.
    val labels = listOf(colorResource(id = R.color.forecast_1), colorResource(id = R.color.forecast_2))

    // Every item has the same fixed size: margin_98 wide and 117dp tall.
    Column(
        modifier = Modifier
            .width(dimensionResource(R.dimen.margin_98))
            .height(117.dp)
            // Read the whole item as a single accessibility node
            .semantics(mergeDescendants = true) {
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The index comes from itemsIndexed over this same list, so it is within bounds when
        // called from FeelsLikeGraph.
        val hourlyUiModel = uiModel[index]
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(
                    weight = 1f,
                    fill = true
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The current hour is drawn as HighlightText in the primary colour. Every other
                // hour uses Title in grey_1.
                if (hourlyUiModel.isCurrentHourCondition) {
                    HighlightText(
                        text = hourlyUiModel.title,
                        color = colorResource(R.color.primary)
                    )
                } else {
                    Title(
                        text = hourlyUiModel.title,
                        color = colorResource(R.color.grey_1)
                    )
                }
                // Shows the raw feels-like value with a degree sign, not the scaled point.
                Subtitle(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "${hourlyUiModel.feelsLike}°",
                    color = colorResource(id = R.color.primary)
                )
            }
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(
                        R.dimen.margin_8
                    )
                )
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The graph gets every scaled point, not just this hour's value, with this item's index as
        // the offset.
        QuadraticLineGraph(
            modifier = Modifier
                .fillMaxSize()
                .height(44.dp),
            points = temperaturePoints,
            offset = index,
            color = colorResource(id = R.color.grey_7),
            gradientColors = labels
        )
    }
}

/**
 * Uses the same row layout as ConditionGraph, but shows one UvIndexGraphItem per hour.
 */
@Composable
fun UVIndexGraph(
    state: LazyListState,
    hourly: List<HourlyUiModel>,
) {
    LazyRow(
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.margin_8)
        )
    ) {
        items(hourly) { item ->
            UvIndexGraphItem(uiModel = item)
        }
    }
}
