/*
 * Renders the ten-day forecast details screen. TenDayDetails collects the TenDayDetailsVM list
 * from the view model, keeps the selected index in currentState and drives a HorizontalPager whose
 * page count follows that list. Tab clicks go through onPageChange, which updates the selection,
 * animates the pager and reports the index to weatherViewModel; swipes flow back into currentState
 * through an effect keyed on the current page. Each page shows a forecast card and condition
 * cards, which ConditionRows arranges up to two per row and ConditionsCard sizes by condition
 * type.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.R
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.bodyStyle
import com.cylara.news.ui.compose.theme.captionLabel
import com.cylara.news.ui.compose.theme.headerStyle
import com.cylara.news.ui.compose.theme.labelXSmall
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import kotlinx.coroutines.launch

/**
 * Base card height in dp; vertically spanning cards add 138 + 16 to it, giving 324.
 */
const val TallCardHeight = 170f

/**
 * Ten-day forecast details: a header with date tabs above a pager showing
 * the details of the selected day.
 */
@Composable
fun TenDayDetails(
    modifier: Modifier, widthMode: Int,
    weatherViewModel: ComposeWeatherViewModel =
        hiltViewModel(viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)),
    vm: TenDayViewModel =
        hiltViewModel(viewModelStoreOwner = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)),
    onClose: () -> Unit
) {
    // Runs on every recomposition, so the view model is handed the weather view model before
    // anything reads details.
    vm.setWeatherViewModel(weatherViewModel)

    val scope = rememberCoroutineScope()

    // widthMode is stored once and survives recreation through rememberSaveable; later changes to
    // widthMode are ignored, and the value serves as the starting page and tab.
    val initialState by rememberSaveable { mutableIntStateOf(widthMode) }
    // A lifecycle-aware state of the details flow, so the pager and tabs recompose when the list
    // changes.
    val forecastsState = vm.details.collectAsStateWithLifecycle()

    // The tab selection. It is kept apart from the pager so a click can highlight the new tab at
    // once, before the scroll animation finishes.
    var currentState by remember { mutableIntStateOf(initialState) }
    // The page count lambda reads the collected list, so the pager grows or shrinks with it; an
    // empty list gives zero pages.
    val pagerState = rememberPagerState(initialPage = initialState) { forecastsState.value.size }

    AnalyticsEffect("TenDayDetails")

    // FIXME: check if it can be replaced with Snapshot and snapShotFlow?
    LaunchedEffect(pagerState.currentPage) {
        // Copies the pager's page into the tab selection so a swipe moves the highlight; the check
        // skips writes when a click has already set the same index.
        val page = pagerState.currentPage
        if (currentState != page) {
            currentState = page
        }
    }

    // Keyed on Unit, this runs once when the screen enters composition and reports the starting
    // tab; it does nothing on dispose.
    DisposableEffect(Unit) {
        weatherViewModel.setTenDayTabIndex(initialState)
        onDispose { }
    }

    Column(modifier = modifier.background(colorResource(R.color.colorWhite), RectangleShape)) {
        // Remembered on scope, pagerState and weatherViewModel, so the same lambda is reused
        // across recompositions unless one of them changes.
        val onPageChange: (Int) -> Unit = remember(scope, pagerState, weatherViewModel) {
            { page ->
                currentState = page
                // The scroll runs in the composition's coroutine scope and is cancelled if the
                // screen leaves; the click handler does not wait for it.
                scope.launch {
                    pagerState.animateScrollToPage(page)
                }
                // Only this click path and the initial effect report the index to
                // weatherViewModel; swipes update currentState alone.
                weatherViewModel.setTenDayTabIndex(page)
            }
        }

        // Remembered on onClose, so a new wrapper is built only when the caller passes a different
        // close callback.
        val onBack = remember(onClose) {
            {
                onClose()
            }
        }

        // The header receives the selection for the tabs; the body below receives only the pager
        // state and the list.
        DetailScreen(pagerState, forecastsState.value, currentState, onBack, onPageChange)

        DetailBody(
            pagerState,
            forecastsState.value
        )
    }
}

/**
 * Forwards all arguments to DetailHeader, wrapping onBack in a fresh lambda on each recomposition.
 */
@Composable
private fun DetailScreen(
  pagerState: PagerState,
  forecasts: List<TenDayDetailsVM>,
  currentState: Int,
  onBack: () -> Unit,
  onPageChange: (Int) -> Unit
) {
    DetailHeader(currentState, forecasts, pagerState, { onBack() }, onPageChange)
}

/**
 * Draws a 44dp bar with a close icon and a centred title, then the date tabs between 16dp spacers
 * and a divider. pagerState is optional; when it is null, DateTabRow skips its initial scroll.
 */
@Composable
internal fun DetailHeader(
  currentState: Int,
  forecasts: List<TenDayDetailsVM>,
  pagerState: PagerState? = null,
  onBack: () -> Unit,
  onPageChange: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
    ) {
        // The icon keeps the Box's default top-start placement; a click anywhere on its 24dp area
        // calls onBack.
        Image(
            painter = painterResource(id = R.drawable.ic_ai_close_blue),
            contentDescription = stringResource(R.string.close_button_description),
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp)
                .size(24.dp)
                .clickable { onBack() },
            colorFilter = ColorFilter.tint(colorResource(R.color.colorPrimaryDarker))
        )
        // The title fills the full width and is centred, so it stays centred regardless of the
        // icon on the left.
        Text(
            text = stringResource(R.string.ten_day_forecast),
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MarketUtils.instance.let {
                // The market flag picks the smaller label style; otherwise the header style is
                // used.
                if (it.isMarketFlagOn()) {
                    MaterialTheme.typography.labelXSmall
                } else {
                    MaterialTheme.typography.headerStyle
                }
            }
        )
    }
    Spacer(modifier = Modifier.height(16.dp))

    DateTabRow(
        pagerState = pagerState,
        forecasts = forecasts,
        currentState = currentState,
        onPageChange = onPageChange
    )

    Spacer(modifier = Modifier.height(16.dp))
    HorizontalDivider(color = colorResource(R.color.colorDivider), thickness = 1.dp)
}

/**
 * Draws one tab per forecast, selected by currentState, and calls onPageChange with the tapped
 * index. The indicator is empty, so the selected tab is shown only by its blue text colour.
 */
@Composable
internal fun DateTabRow(
    pagerState: PagerState?,
    forecasts: List<TenDayDetailsVM>,
    currentState: Int,
    onPageChange: (Int) -> Unit
) {

    // An empty list returns before the tab row and the scroll effect are composed, so nothing is
    // drawn and no scroll starts.
    if (forecasts.isNullOrEmpty())
        return
    ScrollableTabRow(
        selectedTabIndex = currentState,
        containerColor = colorResource(R.color.colorWhite),
        edgePadding = 16.dp,
        indicator = { },
        divider = { HorizontalDivider(color = colorResource(R.color.colorDivider), thickness = 0.dp) },
        tabs = {
            forecasts.forEachIndexed { index, tabItem ->
                Tab(
                    selected = currentState == index,
                    onClick = { onPageChange(index) },
                    text = {
                        if (MarketUtils.instance.isMarketFlagOn()) {
                            // With the market flag on, each tab is a single line of the short
                            // display date.
                            Text(
                                text = tabItem.forecast.displayDateShort,
                                style = MaterialTheme.typography.captionLabel,
                                color = if (currentState == index) colorResource(R.color.nbcblue) else colorResource(R.color.colorLabelSecondary)
                            )
                        } else {
                            // Otherwise each tab has two lines, the weekday and then the date in
                            // bold, for example "Wed" over a bold "10".
                            val boldWord = tabItem.forecast.date
                            val annotatedString = buildAnnotatedString {
                                append(tabItem.forecast.dayOfWeek)
                                append("\n")
                                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                                append(boldWord)
                                pop()
                            }
                            Text(
                                text = annotatedString,
                                color = if (currentState == index) colorResource(R.color.nbcblue) else colorResource(R.color.colorLabelSecondary),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                )
            }
        }
    )

    // Keyed on Unit, this jumps without animation to the selected page once, when the tab row
    // first appears; later selection changes do not re-run it.
    LaunchedEffect(Unit) {
        pagerState?.scrollToPage(currentState)
    }
}

/**
 * Each pager page indexes the same list that sets the page count, so page numbers stay within its
 * bounds.
 */
@Composable
private fun DetailBody(
    pagerState: PagerState,
    forecasts: List<TenDayDetailsVM>
) {

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        DetailBodyImp(
            forecasts[page],
            forecasts
        )
    }
}

@Composable
private fun DetailBodyImp(
    currentForecast: TenDayDetailsVM,
    forecasts: List<TenDayDetailsVM>,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(R.color.colorBackgroundDigitalBlue)
    ) {
        // Three lazy items: the forecast card, an 8dp spacer and every condition row inside one
        // item, so the condition rows are not laid out lazily one by one.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .clipToBounds(),
        ) {
            item {
                FullForecast(
                    forecast = currentForecast.forecast
                )
            }
            item { Spacer(Modifier.height(8.dp)) }

            item {
                ConditionRows(currentForecast.conditions)
            }
        }
    }
}

/**
 * Groups conditions into rows of up to two equal-width cards. A card whose type spans horizontally
 * gets a row to itself, but only when it comes first in a row. For example, [A(span), B, C] gives
 * rows [A] and [B, C], while [A, B, C] gives [A, B] and [C]. An empty list draws nothing.
 */
@Composable
internal fun ConditionRows(conditions: List<TenDayConditionVM>) {
    val conditionsIterator = conditions.iterator()
    while (conditionsIterator.hasNext()) {
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // A single weighted card in a row fills the whole width; no empty cell is added beside
            // it.
            val cell = conditionsIterator.next() // always fetch the first element
            ConditionsCard(cell, Modifier.weight(1f))

            // check if we can move to next element, if available fetch fetch it, else leave empty cell
            if (!cell.conditionType.spanHorizontal && conditionsIterator.hasNext()) {
                // The second card is taken without checking spanHorizontal, so a spanning card can
                // end up as the second card in a row.
                val cell2 = conditionsIterator.next()
                ConditionsCard(
                    cell2,
                    Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Picks a height by condition type, then draws either a BasicCard with the condition's header and
 * body or, for an ad with the market flag off, the condition's own trailing content.
 */
@Composable
fun ConditionsCard(condition: TenDayConditionVM, modifier: Modifier = Modifier) {

    val cardSafeHeight = TallCardHeight;
    // Sunset cards are 138dp, vertically spanning cards are 170 + 138 + 16 = 324dp, and all others
    // are 170dp; both market-flag branches give the same height.
    val cardHeight = when (condition.conditionType) {
        Condition.CONDTYPE_SUNSET -> {
            138f
        }

        else -> {
            if (condition.conditionType.spanVertical) {
                cardSafeHeight + 138 + 16
            } else if (MarketUtils.instance.isMarketFlagOn()) {
                cardSafeHeight
            } else {
                cardSafeHeight
            }
        }
    }

    // Ads are drawn as cards only when the market flag is on; every other type is always drawn as
    // a card.
    if (MarketUtils.instance.isMarketFlagOn() || condition.conditionType != Condition.CONDTYPE_AD) {
        BasicCard(
            modifier = modifier.height(cardHeight.dp),
            enabled = false,
            headerContent = {
                TenDayDetailsConditionsCardContent(condition)(it)
            },
            body = {
                TenDayDetailsConditionsCardScope(condition)(this)
            })
    } else {
        // The ad content gets the full width at 82dp high, not cardHeight; if trailingContent is
        // null, nothing is drawn.
        condition.trailingContent?.invoke(Modifier.fillMaxWidth().height(82.dp))
    }

}

/**
 * Wraps the forecast body in a BasicCard with 16dp padding on the start, top and end, and none at
 * the bottom.
 */
@Composable
fun FullForecast(forecast: TenDayVM) {
    BasicCard(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        body = {
            FullForecastContent(forecast)(this)
        }
    )
}

/**
 * Emits two Texts with no container, so they stack according to the caller's layout, as in
 * FullForecastContent's Column.
 */
@Composable
fun LabeledText(
    head: String,
    body: String
) {
    Text(
        text = head,
        style = MaterialTheme.typography.headerStyle,
    )
    Text(
        text = body,
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodyStyle
    )
}

/**
 * Builds a new list of three fixed TenDayVM entries on each call; nothing in this screen reads it.
 */
@Suppress("unused")
@Composable
internal fun SampleForecasts(): List<TenDayVM> {
    return listOf(
        TenDayVM(
            weatherConditionIcon = "https://stage.weather-station.example/wp-content/themes/station-theme/static/app/weather/ots_dark_wx_111.png",  // Use a valid URL string or generate dynamically
            dayOfWeek = "Wed",
            date = "10",
            displayDate = "Wednesday, May 10",
            displayDateShort = "Wed 10",
            precipIcon = R.drawable.ic_ai_60x60_120,
            maximumTemperature = "120°",
            precipChance = "30%",
            heatIndex = "80"
        ),
        TenDayVM(
            weatherConditionIcon = "https://stage.weather-station.example/wp-content/themes/station-theme/static/app/weather/ots_dark_wx_111.png",
            dayOfWeek = "Thu",
            date = "11",
            displayDate = "Thursday, May 11",
            displayDateShort = "Thu 11",
            precipIcon = R.drawable.ic_ai_90x90_128,
            maximumTemperature = "80°",
            precipChance = "0",
            heatIndex = "84"
        ),
        TenDayVM(
            weatherConditionIcon = "https://stage.weather-station.example/wp-content/themes/station-theme/static/app/weather/ots_dark_wx_95.png",
            dayOfWeek = "Fri",
            date = "12",
            displayDate = "Friday, May 12",
            displayDateShort = "Fri 12",
            precipIcon = R.drawable.ic_ai_90x90_159,
            maximumTemperature = "80°",
            precipChance = "30%",
            heatIndex = "84"
        )
    )
}

// Records the pager's page once it has settled on it.
private suspend fun syncCurrentPage(pagerState: PagerState, currentPage: MutableIntState) {
  // During a swipe or animation currentPage can differ from settledPage, and then nothing is
  // written.
  if (pagerState.currentPage == pagerState.settledPage) {
    currentPage.intValue = pagerState.currentPage
  }
}

/**
 * Suspends until the animated scroll finishes or its coroutine is cancelled.
 */
private suspend fun scrollToPage(pagerState: PagerState, page: Int) {
  pagerState.animateScrollToPage(page)
}
