/*
 * Renders the current weather conditions card in Jetpack Compose from a CurrentConditionsUIModel.
 * FullForecastCard picks a compact or full layout from MarketUtils.instance.isMobile().
 * CurrentConditions then draws a clickable gradient box and hands the model to ConditionsSummary
 * or ConditionsContent. Both layouts reuse CurrentTemperature, ForecastFooter, TemperatureDetails
 * and DetailItemsRow, and differ mainly in padding, spacing and arrangement. Many rows use
 * semantics(mergeDescendants = true), so accessibility services read a grouped row as one node.
 */
package com.cylara.news.ui.weather.currentcondition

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.text.Heading
import com.cylara.news.ui.compose.text.Subtitle
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.compose.theme.headlineFontFamily
import com.cylara.news.utils.MarketUtils

/**
 * Both branches apply the same 80dp size, so the Row around the icon is measured the same way in a
 * preview and at runtime.
 */
@Composable
fun ConditionIcon(modifier: Modifier, url: String, description: String) {
    // In previews, show a local placeholder image instead of loading the url
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.ic_sun_referee),
            contentDescription = description,
            modifier = modifier.size(80.dp)
        )
    } else {
        AsyncImage(
            model = url,
            contentDescription = description,
            modifier = modifier.size(80.dp)
        )
    }
}

/**
 * Accepts a null model and falls back to "-" for the temperature and to empty strings for the icon
 * url and description. Merging descendants makes the number and icon one accessibility node.
 * ConditionsContent passes 4dp spacing, and ConditionsSummary keeps the 8dp default.
 */
@Composable
@JvmName("CurrentTemperature")
fun CurrentTemperature(model: CurrentConditionsUIModel?, spacing: Dp = 8.dp){
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = model?.temperature ?: "-",
            color = colorResource(R.color.current_conditions_card_text_color),
            style = TextStyle(
                fontFamily = headlineFontFamily,
                fontSize = 60.sp,
                lineHeight = 74.28.sp,
                letterSpacing = 1.2.sp,
                fontWeight = FontWeight.Normal
            )
        )
        Spacer(Modifier.width(spacing))
        ConditionIcon(
            modifier = Modifier,
            url = model?.iconUrl ?: "",
            description = model?.title ?: ""
        )
    }
}


/**
 * The vertical gradient paints observation.gradientColors from top to bottom in list order, behind
 * whichever layout is chosen.
 */
@Composable
fun CurrentConditions(
    observation: CurrentConditionsUIModel,
    compact: Boolean,
    onClickForecast: () -> Unit,
) {
    val gradient = Brush.verticalGradient(observation.gradientColors)
    // The whole Box is the click target, so a tap anywhere on either layout calls onClickForecast.
    // Remembering the interaction source keeps the same instance across recompositions.
    BasicCard(body = {
        Box(
            modifier = Modifier
                .background(
                    brush = gradient
                )
                // Clickable without a ripple indication
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClickForecast() }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // compact comes from FullForecastCard, where it is true on mobile.
            if (compact) {
                ConditionsSummary(observation)
            } else {
                ConditionsContent(observation)
            }
        }
    })
}

/**
 * Full layout, stacked vertically: the temperature row with the forecast link, an optional
 * subtitle, then one merged details block split by a divider.
 */
@Composable
fun ConditionsContent(model: CurrentConditionsUIModel) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            CurrentTemperature(model, spacing = 4.dp)
            // ForecastFooter uses fillMaxWidth with End arrangement, so it takes the width left
            // after CurrentTemperature and pushes the link to the trailing edge.
            ForecastFooter()
        }

        // When title is null, the subtitle is left out entirely and no space is reserved for it.
        model.title?.let {
            Subtitle(
                modifier = Modifier
                    .semantics { }
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                text = it,
                color = Color.LightGray
            )
        }
        // mergeDescendants groups the humidity, pressure, visibility, wind and gust texts into one
        // accessibility node.
        Column(
            modifier = Modifier.semantics(true) { },
            verticalArrangement = Arrangement.Top,
        ) {
            // With SpaceBetween, humidity sits at the start and the pressure/visibility pair at
            // the end, because TemperatureDetails has only those two direct children.
            TemperatureDetails(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                model = model,
                horizontal = Arrangement.SpaceBetween
            )
            HorizontalDivider(color = colorResource(id = R.color.weather_forecast_divider_color))
            DetailItemsRow(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 7.dp),
                model = model,
                horizontal = Arrangement.SpaceBetween,
            )
        }
    }
}

/**
 * Compact layout: one row holding temperature, optional heading and forecast link, then a divider,
 * then a single row with both detail groups. Each group wraps its content, and SpaceBetween
 * spreads the two groups apart.
 */
@Composable
fun ConditionsSummary(model: CurrentConditionsUIModel) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 26.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CurrentTemperature(model)

            model.title?.let {
                Heading(
                    modifier = Modifier
                        .padding(
                            start = 40.dp,
                            end = 16.dp,
                        )
                        .semantics { },
                    text = it,
                    color = Color.LightGray
                )
            }
            // Placed after the heading, so its fillMaxWidth only takes the width that remains,
            // keeping the link at the trailing edge.
            ForecastFooter()
        }
        HorizontalDivider(color = colorResource(id = R.color.weather_forecast_divider_color))

        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 7.dp)
                .semantics(true) {}
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
           // The 6dp spacing narrows the gap between pressure and visibility from the 12dp default
           // to fit the shared compact row.
           TemperatureDetails(
               modifier = Modifier.wrapContentWidth(),
               model = model,
               spacing = 6.dp
            )
           // spacedBy(10dp) sets a fixed gap between the wind and gust items, because this row
           // wraps its width and has no extra space to distribute.
           DetailItemsRow(
               modifier = Modifier.wrapContentWidth(),
               model = model,
               horizontal = Arrangement.spacedBy(10.dp)
           )
        }
    }
}

/**
 * isMobile is read on every composition and decides between the compact summary and the full
 * content layout.
 */
@Composable
fun FullForecastCard(uiModel: CurrentConditionsUIModel, onClickFullForecast: () -> Unit) {
    val isMobile = MarketUtils.instance.isMobile()
    CurrentConditions(
        observation = uiModel,
        compact = isMobile,
        onClickForecast = { onClickFullForecast() }
    )
}

/**
 * Humidity stands alone, while pressure and visibility are nested in an inner Row. The outer
 * arrangement therefore spaces only two children, humidity and the pair. Values are shown exactly
 * as the model formats them, next to abbreviated labels from string resources. Pressure gets 24dp
 * start padding, and spacing separates it from visibility.
 */
@Composable
fun TemperatureDetails(
    modifier: Modifier,
    model: CurrentConditionsUIModel,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    spacing: Dp = 12.dp
){
    Row(
        modifier = modifier,
        horizontalArrangement = horizontal,
    ) {
        TitleValueText(
            title = stringResource(R.string.humidity_abr),
            value = model.humidity
        )
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            TitleValueText(
                title = stringResource(R.string.pressure_abr),
                value = model.pressure,
                modifier = Modifier.padding(start = 24.dp)

            )

            Spacer(modifier = Modifier.size(spacing))
            TitleValueText(
                title = stringResource(R.string.visibility_abr),
                value = model.visibility
            )
        }
    }
}

/**
 * The chevron's content description comes from forecast_title, while the visible text comes from
 * login_see_forecast. Merging semantics lets both be read together as one element.
 */
@Composable
fun ForecastFooter(
    modifier: Modifier = Modifier
) {
    val forecastString = stringResource(R.string.forecast_title)
    Row(
        modifier = modifier
            .semantics(true) { }
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Title(
            modifier = modifier.padding(start = 4.dp, end = 6.dp),
            text = stringResource(R.string.login_see_forecast),
            color = Color.LightGray
        )
        Image(
            painter = painterResource(R.drawable.chevron),
            contentDescription = forecastString
        )
    }
}

/**
 * Shows a 16dp icon tinted with the details colour, then the value. When rotation is non-empty, an
 * up arrow rotated by that many degrees follows. rotation must parse as a float, because toFloat
 * throws NumberFormatException on text like "NE". Example: "90" turns the up arrow clockwise so it
 * points right.
 */
@Composable
fun WeatherDetailItem(
    icon: Int,
    description: String,
    value: String,
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    rotation: String? = null,
    rotationDescription: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontal,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.current_conditions_details_color))
        )
        Title(
            modifier = Modifier.padding(start = 4.dp),
            text = value,
            color = Color.LightGray
        )

        // A null or empty rotation skips both the spacer and the arrow, so items without a
        // direction, like gust, end at the value.
        if (!rotation.isNullOrEmpty()) {
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.arrow_up),
                contentDescription = rotationDescription,
                modifier = Modifier.rotate(rotation.toFloat())
            )
        }
    }
}

/**
 * The label gets 4dp end padding to separate it from the value, and both are drawn in light gray
 * on one centred line.
 */
@Composable
fun TitleValueText(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Title(
            modifier = Modifier
                .padding(end = 4.dp)
                .semantics { },
            text = title,
            color = Color.LightGray
        )
        Title(
            text = value,
            color = Color.LightGray
        )
    }
}

/**
 * Each item appears only when its speed is non-null, so a null model or missing speeds give an
 * empty row. Wind rotates its arrow by windDirectionDegrees. Gust has no arrow and takes its icon
 * from the model.
 */
@Composable
fun DetailItemsRow(
    modifier: Modifier,
    model: CurrentConditionsUIModel?,
    horizontal: Arrangement.Horizontal
){
    Row(
        modifier = modifier,
        horizontalArrangement = horizontal,
    ) {
            model?.windSpeed?.let { windSpeed ->
                WeatherDetailItem(
                    icon = R.drawable.wind_arrows,
                    description = stringResource(R.string.current_conditions_wind),
                    value = windSpeed,
                    modifier = Modifier,
                    horizontal = Arrangement.Start,
                    rotation = model.windDirectionDegrees,
                    rotationDescription = model.windDirectionDescription
                )
            }

        // isGust true uses the gust label, and false uses the gust-potential label. The chosen
        // label becomes the icon's content description.
        model?.gustSpeed?.let { gustSpeed ->
            val gustString = stringResource(if (model.isGust) R.string.weather_hourly_details_gust
            else R.string.weather_hourly_details_gust_potential)
                WeatherDetailItem(
                    icon = model.gustIcon,
                    description = gustString,
                    value = gustSpeed,
                    modifier = Modifier,
                    horizontal = Arrangement.Start,
                    rotation = null,
                    rotationDescription = null
                )
            }
    }
}
