/*
 * Renders a ten-day weather forecast card in Jetpack Compose. TenDayForecastScreen gets a
 * TenDayViewModel tied to the weather container's back stack entry, hands it the shared
 * ComposeWeatherViewModel, and collects its details flow. TenDayForecastView wraps TenDayList and
 * a see-more button in a BasicCard. TenDayList measures sample strings to fix shared column
 * widths, and each TenDayScreenRow lays out one day's date, precipitation and temperature range. A
 * tapped row reports its list index back through model::setSelectedDay.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.NBCRoundedButton
import com.cylara.news.ui.compose.theme.LocalNbcuColors
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope

/**
 * Shows the condition icon, then a precipitation icon and chance, with the chance text held to
 * textWidth dp so the column lines up across every row whether or not a chance is shown.
 */
@Composable
internal fun DayPrecipitation(vm: TenDayVM, textWidth: Float) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clearday drawable is shown until the remote icon loads.
        AsyncImage(
            model = vm.weatherConditionIcon,
            contentDescription = vm.skyText,
            modifier = Modifier.size(32.dp).align(Alignment.CenterVertically),
            placeholder = painterResource(R.drawable.clearday)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A chance of "-" or "0" shows no icon and no text
            val percipitation = vm.precipChance.takeIf { it != "-" && it != "0" }
            // precipIcon is null exactly when percipitation is null; a missing vm.precipIcon falls
            // back to rain_icon rather than hiding the icon.
            val precipIcon = percipitation?.let {
                painterResource(vm.precipIcon ?: R.drawable.rain_icon)
            }
            // Image returns Unit, so the elvis branch runs only when precipIcon is null, putting a
            // 16dp spacer where the icon would be.
            precipIcon?.let { icon ->
                Image(painter = icon, contentDescription = "", colorFilter = ColorFilter.tint(
                    NBCUColors.primaryColor(), BlendMode.SrcIn
                ))
            } ?: Spacer(modifier = Modifier.size(16.dp).align(Alignment.CenterVertically))

            Spacer(Modifier.width(4.dp))
            // For a chance of "0", this shows an empty string, but the Text still takes textWidth,
            // so the temperature column does not shift.
            Text(
                text = if (precipIcon != null && percipitation != null) percipitation else "",
                modifier = Modifier.width(textWidth.dp),
                color = colorResource(id = R.color.color_platinium),
                style = MaterialTheme.typography.appBarTitleStyle(),
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Lays out the high and low temperatures in fixed 36dp slots followed by a right arrow icon.
 */
@Composable
internal fun DayTemperatureRange(vm: TenDayVM) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A minimum of 76dp equals 36dp + 4dp + 36dp, so the column never shrinks below its two
        // temperature slots.
        Column(
            modifier = Modifier.widthIn(min = 76.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = vm.maximumTemperature,
                    modifier = Modifier.width(36.dp),
                    color = colorResource(id = R.color.color_platinium),
                    style = MaterialTheme.typography.appBarTitleStyle(),
                    textAlign = TextAlign.Start
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = vm.minimumTemperature,
                    modifier = Modifier.width(36.dp),
                    color = colorResource(id = R.color.color_baliHai),
                    style = MaterialTheme.typography.appBarTitleStyle(),
                    textAlign = TextAlign.Start
                )
            }
        }

        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(
                MaterialTheme.colorScheme.onSurface,
                BlendMode.SrcIn
            )
        )
    }
}

@Composable
internal fun TenDayScreenRow(tenDayVM: TenDayVM, precipWidth: Float, dateWidth: Float, onClick: ()->Unit) {
    // clearAndSetSemantics replaces the children's semantics, so a screen reader announces only
    // tenDayVM.contentDescription for the whole tappable row instead of each text and icon.
    Row(horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable { onClick() }
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { contentDescription = tenDayVM.contentDescription }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(1f)
    ) {
        Text(
            text = tenDayVM.displayDateShort,
            modifier = Modifier.width(dateWidth.dp),
            color = colorResource(id = R.color.color_platinium),
            style = MaterialTheme.typography.appBarTitleStyle(),
            maxLines = 1
        )
        // The weighted spacer takes all leftover width, pushing precipitation and temperatures to
        // the row's right edge.
        Spacer(modifier = Modifier.weight(1f))
        DayPrecipitation(vm = tenDayVM, textWidth = precipWidth)
        Spacer(modifier = Modifier.width(20.dp))
        DayTemperatureRange(vm = tenDayVM)
    }
}

/**
 * Measures text in the rows' own style so the date and precipitation columns get the same width in
 * every row, then draws one row and one divider per entry.
 */
@Composable
internal fun TenDayList(list: List<TenDayDetailsVM>, navigateCallback: (Int) -> Unit) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // The sample text's pixel width, converted to dp with the current density, becomes the fixed
    // date column width.
    val textLayoutResult = textMeasurer.measure(text = "WWW XX ", style = MaterialTheme.typography.appBarTitleStyle())
    val dateWidth = with(density) { textLayoutResult.size.width.toDp() }

    // "100%" serves as the widest precipitation text, so any smaller percentage fits within
    // precipWidth.
    val precipLayout = textMeasurer.measure(text = "100%", style = MaterialTheme.typography.appBarTitleStyle())
    val precipWidth = with(density) { precipLayout.size.width.toDp() }
    // Widths travel as the raw Float of a Dp and are turned back into dp inside the rows. The
    // closure captures index, so a tap on the third row calls navigateCallback(2).
    list.forEachIndexed { index, it ->
        TenDayScreenRow(it.forecast, precipWidth.value, dateWidth.value, onClick = {
            navigateCallback(index)
        })
        // A divider follows every row, including the last, before the button.
        HorizontalDivider(color = LocalNbcuColors.current.themeColor())
    }
}

/**
 * Puts the list and a see-more button inside a BasicCard whose header shows the ten-day title.
 */
@Composable
internal fun TenDayForecastView(modifier: Modifier = Modifier,
                                list: List<TenDayDetailsVM>,
                                navigateCallback: (Int) -> Unit,
                                onSeeMore: ()->Unit) {
    BasicCard(
        modifier,
        enabled = true,
        headerContent = { Text(modifier = it, text = stringResource(id = R.string.ten_day), style = MaterialTheme.typography.appBarTitleStyle()) }) {
        Column {
            TenDayList(list = list, navigateCallback = navigateCallback)
            Button(modifier = Modifier.padding(16.dp), onClick = { onSeeMore() }, shape = NBCRoundedButton.shape, colors = NBCRoundedButton.colors()) {
                Text(stringResource(id = R.string.see_full_ten_day))
            }
        }
    }
}

@Composable
fun TenDayForecastScreen(modifier: Modifier, model: ComposeWeatherViewModel) {
    // The ViewModel is scoped to the weather container's back stack entry, so screens using that
    // entry share one TenDayViewModel instance. getBackStackEntry throws if containerId is not on
    // the back stack.
    val entry = WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    // setWeatherViewModel runs on every recomposition of this screen, not just once.
    val m = hiltViewModel<TenDayViewModel>(entry).also {
        it.setWeatherViewModel(model)
    }
    val fcst by m.details.collectAsStateWithLifecycle()
    // Nothing is drawn until details emits a non-null list.
    fcst?.let { details ->
        TenDayForecastView(modifier, details, model::setSelectedDay, model::see10Day)
    }
}
