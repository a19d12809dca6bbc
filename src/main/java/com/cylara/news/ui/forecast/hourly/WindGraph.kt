/*
 * Renders a horizontally scrolling row of hourly wind columns, each made of an hour label above a
 * canvas drawn by HourlyTemperatureLabelDraw. WindGraph gives each WindGraphItem the whole list
 * and an index rather than a single item, because a column reads the wind speeds of the hours
 * beside it as well as its own. Each column also rebuilds the wind vector icon with its content
 * rotated by that hour's wind angle, using WeatherImageUtils.appendGroup, before turning it into a
 * painter. The LazyListState is passed in, so the caller owns the scroll position.
 */
package com.cylara.news.ui.forecast.hourly

import com.cylara.news.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.utils.WeatherImageUtils

@Composable
fun WindGraph(
    listState: LazyListState,
    uiModel: List<HourlyUiModel>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The row fills only the width inside a full-size Box, and its 16dp horizontal content
        // padding insets the first and last columns from the edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp)
        ) {
            // The full list and index are passed on so the column can reach the hours on either
            // side of it.
            itemsIndexed(uiModel) { index, item ->
                WindGraphItem(uiModel, index)
            }
        }
    }
}

/**
 * Builds one column: a label row, then an 87dp-high canvas with the same hourly_box_size width as
 * the column.
 */
@Composable
fun WindGraphItem(list: List<HourlyUiModel>, index: Int) {
    Column(modifier = Modifier
        .width(dimensionResource(id = R.dimen.hourly_box_size))
        .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val item = list[index]
        Row {
            if (item.isCurrentHourCondition) {
                HighlightText(
                    text = item.title,
                    color = colorResource(R.color.white)
                )
            } else {
                Title(
                    text = item.title,
                    color = colorResource(R.color.white_50)
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.hourly_20dp_margin)))
        }
        // Neighbour indices clamp at the ends. For a list of 5, index 0 uses itself as previous
        // and 1 as next, and index 4 uses 3 as previous and itself as next. A one-item list reads
        // its own speed three times. These variables hold wind speeds.
        val nextTemp = if (index < list.lastIndex) index + 1 else index
        val prevTemp = if (index > 0) index - 1 else index
        val currentTempValue = item.windSpeed.toFloat()
        val nextTempValue = list[nextTemp].windSpeed.toFloat()
        val prevTempValue = list[prevTemp].windSpeed.toFloat()
        val textMeasurer = rememberTextMeasurer()
        val labelTextStyle = MaterialTheme.typography.appBarTitleStyle()
        val windImage = ImageVector.vectorResource(id = R.drawable.weather_ic_wind_condition_10dp)
        val windAngle = list[index].windAngle.toFloat()
        // Rebuild the wind icon with its content rotated to the wind direction
        val windImageBuilder = ImageVector.Builder(
            name = windImage.name,
            defaultWidth = windImage.defaultWidth,
            defaultHeight = windImage.defaultHeight,
            viewportWidth = windImage.viewportWidth,
            viewportHeight = windImage.viewportHeight,
            tintColor = windImage.tintColor,
            tintBlendMode = windImage.tintBlendMode,
            autoMirror = windImage.autoMirror
        )
        // Copies the original root group into the new builder with the wind angle and a centre
        // point taken as half the icon's default width and height. For example, a 10 by 10 dp icon
        // gives 5 and 5.
        WeatherImageUtils.appendGroup(
            windImageBuilder,
            windImage.root,
            windAngle,
            windImage.defaultWidth.value / 2,
            windImage.defaultHeight.value / 2
        )
        val windIcon = rememberVectorPainter(windImageBuilder.build())
        val windLabel = stringResource(id = R.string.weather_wind_label)
        val color = colorResource(R.color.white_80)
        val textColor = colorResource(R.color.white)
        val windHour = dimensionResource(R.dimen.hourly_20dp_margin)
        // The draw lambda is remembered with every value it captures as a key, so a new lambda is
        // made only when one of them changes. A captured value left out of the keys would let the
        // canvas keep drawing with its old value.
        Canvas(modifier = Modifier
            .width(dimensionResource(R.dimen.hourly_box_size))
            .height(87.dp),
            onDraw = remember<DrawScope.() -> Unit>(item, index, textColor, windLabel, textMeasurer, list,
                currentTempValue, prevTempValue, nextTempValue, windHour, color,
                labelTextStyle, windIcon
            ) {
                {
                    // HourlyTemperatureLabelDraw returns a DrawScope function that is invoked on
                    // this canvas's scope. windHour is passed as its plain dp number, not
                    // converted to pixels.
                    HourlyTemperatureLabelDraw(
                        textMeasurer,
                        list,
                        currentTempValue,
                        prevTempValue,
                        nextTempValue,
                        windHour.value,
                        index,
                        color,
                        labelTextStyle,
                        item,
                        textColor,
                        windLabel,
                        windIcon
                    ).invoke(this)
                }
            }
        )
    }
}
