/*
 * Builds the hourly forecast card: a header, a scrolling row of graph-type pills, and the graph
 * for the selected type. The caller owns the selection and the list scroll state, and it receives
 * taps through onGraphTypeChange. The raw list is narrowed to hourly models before it is passed to
 * whichever graph is shown. Two small helpers expose the scroll direction and scroll activity of a
 * LazyListState.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.text.ColoredLabel
import com.cylara.news.ui.weather.hourly.HourlyUiModel

// Section header of the hourly forecast, followed by a fixed gap.
internal val HourlyForecastHeader: @Composable (Modifier) -> Unit = {
    ColoredLabel(
        text = stringResource(R.string.hourly_forecast),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp).then(it),
        color = colorResource(R.color.nbc_blue)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.height_divider)))
}

/** The hourly card: its header, a pill for each graph and the chosen graph over the hours. */
@Composable
fun HourlyForecastCard(
    modifier: Modifier,
    hourlyUiModels: List<*>,
    selectedGraphType: HourlyGraphType,
    lazyListState: LazyListState,
    onGraphTypeChange: (HourlyGraphType) -> Unit,
) {
    // Items that are not HourlyUiModel are dropped. For example, a list holding two models and one
    // other object gives two hours, and an empty list gives an empty graph.
    val hourly = hourlyUiModels.filterIsInstance<HourlyUiModel>()
    // The header lambda is passed as headerContent, so BasicCard decides where and how it is
    // placed.
    BasicCard(modifier = modifier, headerContent = HourlyForecastHeader) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one pill per enum entry, in declaration order. Only the entry equal to
            // selectedGraphType is marked selected, and each pill reports its own type on tap.
            HourlyGraphType.entries.forEach { HourlyGraphPill(it, it == selectedGraphType, onGraphTypeChange) }
        }
        Spacer(Modifier.height(16.dp))
        // Every HourlyGraphType entry has a branch here, so adding an entry means adding the graph
        // it shows. All graphs share the same lazyListState.
        when (selectedGraphType) {
            HourlyGraphType.TEMP_PRECIP -> ConditionGraph(lazyListState, hourly)
            HourlyGraphType.TEMP_FEELS_LIKE -> FeelsLikeGraph(lazyListState, hourly)
            HourlyGraphType.TEMP_HUMIDITY -> HumidityGraph(lazyListState, hourly)
            HourlyGraphType.WIND -> WindGraph(lazyListState, hourly)
            HourlyGraphType.UV_INDEX -> UVIndexGraph(lazyListState, hourly)
        }
        // This spacer matches the 16dp gap above the graph, so the graph is padded evenly inside
        // the card.
        Spacer(Modifier.height(16.dp))
    }
}

/** Whether the list was last scrolled towards its later items. */
fun LazyListState.isSwipeRight(): Boolean = lastScrolledForward

/** Whether the list is being scrolled. */
fun isListScrolling(state: LazyListState): Boolean = state.isScrollInProgress
