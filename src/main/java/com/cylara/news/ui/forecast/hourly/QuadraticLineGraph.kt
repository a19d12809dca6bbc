/*
 * Draws one column's slice of the humidity curve on a Canvas, using the value at offset and its
 * immediate neighbours in the shared normalized series. Colours, a vertical gradient brush and a
 * corner radius are resolved during composition. They are handed to HourlyGradientCanvasDraw,
 * whose result is invoked with the canvas DrawScope.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.cylara.news.R

@Composable
@JvmName("QuadraticLineGraph")
internal fun QuadraticLineGraph(
    modifier: Modifier,
    points: List<Float>,
    offset: Int,
    color: Color,
    gradientColors: List<Color>
) {
    // At the edges, the missing neighbour is replaced by the point itself. With three points,
    // offset 2 uses end index 2 and offset 0 uses start index 0. A single-point list uses index 0
    // for all three values.
    val endOffset = if (offset >= points.lastIndex) offset else offset + 1
    val startOffset = if (offset <= 0) offset else offset - 1
    val center = points[offset]
    val end = points[endOffset]
    val start = points[startOffset]
    val startColor = colorResource(id = R.color.start_color)
    val closeColorOne = colorResource(id = R.color.hourly_chart_close_color_one)
    // .value yields the dp number as a plain Float, not a pixel count.
    val horizontalPadding = dimensionResource(id = R.dimen.hourly_dotted_line_horizontal).value
    val gradient = Brush.verticalGradient(gradientColors)

    Canvas(modifier = modifier) {
        HourlyGradientCanvasDraw(
            peakFraction = center,
            baseFraction = start,
            endFraction = end,
            cornerRadiusDp = horizontalPadding,
            gradientBrush = gradient,
            outlineColor = color,
            glowInnerColor = startColor,
            glowOuterColor = closeColorOne
        ).invoke(this)
    }
}
