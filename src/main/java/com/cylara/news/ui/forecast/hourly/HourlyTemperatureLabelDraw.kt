/*
 * Measures one hour's label, reserves its height and the icon's from the canvas, and scales every
 * hour's windSpeed into the rest to place this hour's point at plotWidth / 2. It draws the two
 * segments meeting there, the text below the point and the icon on it. The text is measured
 * unstyled for sizing, then again with textStyle for drawing.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.news.ui.compose.theme.bodyFontFamily
import com.cylara.news.ui.weather.hourly.HourlyUiModel

/**
 * Draws one hour of the temperature graph on Canvas: the lines to the neighbouring hours,
 * the temperature label and the icon.
 */
class HourlyTemperatureLabelDraw(
    private val textMeasurer: TextMeasurer,
    private val hourlyList: List<HourlyUiModel>,
    private val currentTemp: Float,
    private val temperature: Float,
    private val tempMax: Float,
    private val cornerRadiusDp: Float,
    private val index: Int,
    private val lineColor: Color,
    private val textStyle: TextStyle,
    private val hourlyItem: HourlyUiModel,
    private val labelColor: Color,
    private val unitText: String,
    private val vectorPainter: VectorPainter
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        val label = unitText
        val painter = vectorPainter

        // Only index 0 gets the unit text, in its own span; pop in finally closes the span even if
        // append throws.
        val annotatedParts = AnnotatedString.Builder().apply {
            append(hourlyItem.windSpeed)
            if (index == 0) {
                val styleIndex = pushStyle(
                    SpanStyle(
                        color = labelColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.01f.sp,
                        fontFamily = bodyFontFamily
                    )
                )
                try {
                    append(label)
                } finally {
                    pop(styleIndex)
                }
            }
        }.toAnnotatedString()

        val iconSize = with(p1) { 20.dp.toPx() }
        val measuredText = textMeasurer.measure(annotatedParts)
        val measuredWidth = measuredText.size.width
        val measuredHeight = measuredText.size.height

        val availableHeight = p1.size.height - (measuredHeight + iconSize)
        val canvasWidth = p1.size.width
        val strokePx = with(p1) { 1.5.dp.toPx() }

        // Scale bounds come from every hour's windSpeed; an empty list gives 0 for both.
        val temperatures = hourlyList.map { it.windSpeed.toFloat() }
        val maxTemp = temperatures.maxByOrNull { it } ?: 0f
        val minTemp = temperatures.minByOrNull { it } ?: 0f
        // If all temperatures are equal, a range of 1 is used so the divisions below stay
        // finite.
        val tempRange = (maxTemp - minTemp).takeIf { it != 0f } ?: 1f

        val currentOffset = currentTemp - minTemp
        // Each value is scaled into availableHeight; for example, with min 60, max 80 and
        // availableHeight 200, a temperature of 70 maps to 100.
        val normY1 = (temperature - minTemp) / tempRange * availableHeight
        val normY2 = (tempMax - minTemp) / tempRange * availableHeight
        // Unlike normY1 and normY2, this is flipped so higher values sit higher: with min 60, max
        // 80, availableHeight 200 and currentTemp 75, currentOffset is 15 and y is 200 - 150 = 50.
        val normY3 = availableHeight - currentOffset / tempRange * availableHeight
        val adjNormY2 = availableHeight - normY2

        val plotWidth = canvasWidth - with(p1) { cornerRadiusDp.dp.toPx() }
        // The left segment starts halfway in y between this point and the one for temperature, at
        // the left edge except for index 0, where it starts at the point's own x.
        val leftStart = Offset(if (index == 0) plotWidth / 2f else 0f, (availableHeight - normY1 + normY3) / 2f)
        val leftEnd = Offset(plotWidth / 2f, normY3)

        p1.drawLine(lineColor, leftStart, leftEnd, strokePx)

        // The last hour draws no right segment; the others run to the full canvas width, ending
        // halfway in y toward the point for tempMax.
        if (index != hourlyList.size - 1) {
            val rightStart = Offset(plotWidth / 2f, normY3)
            val rightEnd = Offset(canvasWidth, (normY3 + adjNormY2) / 2f)
            p1.drawLine(lineColor, rightStart, rightEnd, strokePx)
        }

        // Centres the unstyled text's width on the point, with its top at the icon's lower edge.
        val textX = plotWidth / 2f - measuredWidth / 2
        val textY = iconSize / 2f
        val textOffset = Offset(textX, normY3 + textY)

        // Room from the text's top-left to the canvas edges, rounded up and clamped at 0, since
        // Constraints rejects negative maximums.
        val maxWidth = Math.round(kotlin.math.ceil((p1.size.width - textOffset.x).toDouble()).toFloat())
        val maxHeight = Math.round(kotlin.math.ceil((p1.size.height - textOffset.y).toDouble()).toFloat())
        val constraints = Constraints(0, maxOf(0, maxWidth), 0, maxOf(0, maxHeight))
        val textResult = textMeasurer.measure(annotatedParts, textStyle, maxLines = Int.MAX_VALUE, constraints = constraints,
            layoutDirection = p1.layoutDirection, density = p1)

        // Draw the label text below the point, clipped to its bounds when it overflows
        p1.drawText(textResult, topLeft = textOffset)

        // Draw the icon at the point
        val labelX = plotWidth / 2f - iconSize / 2f
        val labelY = normY3 - iconSize / 2f

        // The icon draws at its intrinsic size, offset by half of iconSize to centre a 20dp icon
        // on the point.
        p1.translate(labelX, labelY) {
            with(painter) { draw(intrinsicSize) }
        }
    }
}
