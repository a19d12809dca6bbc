package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.sp

import com.cylara.news.ui.compose.theme.bodyFontFamily
import com.cylara.news.ui.weather.hourly.HourlyUiModel

import kotlin.collections.EmptyList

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
    private val lineColor: Long,
    private val textStyle: TextStyle,
    private val hourlyItem: HourlyUiModel,
    private val labelColor: Long,
    private val unitText: String,
    private val vectorPainter: VectorPainter
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        val label = unitText
        val painter = vectorPainter

        val annotatedParts = AnnotatedString.Builder().apply {
            append(hourlyItem.temperature)
            // Only the first hour gets the unit appended, in its own 14 sp span style.
            if (index == 0) {
                val styleIndex = pushStyle(
                    SpanStyle(
                        color = Color(labelColor),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.g,
                        letterSpacing = 0.01f.sp,
                        fontFamily = bodyFontFamily
                    )
                )
                // The pop in finally keeps the builder's style stack balanced even if append
                // throws.
                try {
                    append(label)
                } finally {
                    pop(styleIndex)
                }
            }
        }.toAnnotatedString()

        val labelWidth = p1.z1(20f)
        val measuredText = TextMeasurer.b(
            textMeasurer, annotatedParts, null, 0, false, 0, null, 0L, null, null, null, false, 2046
        )
        // The measured size is packed into one Long, width in the high 32 bits and height in the
        // low 32.
        val measuredWidth = (measuredText.c shr 32).toInt()
        val measuredHeight = (measuredText.c and 0xFFFFFFFFL).toInt()

        // The vertical room is the canvas extent minus the label height and the 20 dp icon size,
        // which keeps both inside the canvas.
        val availableWidth = Size.b(p1.d()) - (measuredHeight + labelWidth)
        val canvasHeight = Size.d(p1.d())
        val strokePx = p1.z1(1.5f)

        val temperatures = hourlyList.map { it.temperature.toFloat() }
        val maxTemp = temperatures.maxByOrNull { it } ?: 0f
        val minTemp = temperatures.minByOrNull { it } ?: 0f
        // If all temperatures are equal, tempRange is 0 and the divisions below give NaN or
        // infinity.
        val tempRange = maxTemp - minTemp

        val currentOffset = currentTemp - minTemp
        // Each value is scaled into availableWidth; for example, with min 60, max 80 and
        // availableWidth 200, a temperature of 70 maps to 100.
        val normY1 = (temperature - minTemp) / tempRange * availableWidth
        val normY2 = (tempMax - minTemp) / tempRange * availableWidth
        // The value is inverted so that higher temperatures sit nearer the top of the canvas.
        val normY3 = availableWidth - currentOffset / tempRange * availableWidth
        val adjNormY2 = availableWidth - normY2

        val indicatorColor = canvasHeight - p1.z1(cornerRadiusDp)
        // The left line runs from the midpoint toward the previous hour, except for the first
        // hour, whose line begins at its own center.
        val linePath1 = OffsetKt.Offset(if (index == 0) indicatorColor / 2f else 0f, (availableWidth - normY1 + normY3) / 2f)
        val linePath2 = OffsetKt.Offset(indicatorColor / 2f, normY3)

        DrawScope.k1(p1, lineColor, linePath1, linePath2, strokePx, 0, null, 0, 496)

        // The last hour has no following hour, so no right-hand line is drawn.
        if (index != hourlyList.size - 1) {
            val linePath3 = OffsetKt.Offset(indicatorColor / 2f, normY3)
            val linePath4 = OffsetKt.Offset(canvasHeight, (normY3 + adjNormY2) / 2f)
            DrawScope.k1(p1, lineColor, linePath3, linePath4, strokePx, 0, null, 0, 496)
        }

        val textX = indicatorColor / 2f - measuredWidth / 2
        val textY = labelWidth / 2f
        val textOffset = OffsetKt.Offset(textX, normY3 + textY)

        // The text is limited to the space between its origin and the canvas edges, rounded up to
        // whole pixels.
        val maxWidth = Math.round(kotlin.math.ceil((Size.d(p1.d()) - Offset.f(textOffset)).toDouble()).toFloat())
        val maxHeight = Math.round(kotlin.math.ceil((Size.b(p1.d()) - Offset.g(textOffset)).toDouble()).toFloat())
        val constraints = ConstraintsKt.a(0, maxWidth, 0, maxHeight)

        val layoutDirection = p1.getLayoutDirection()
        val textResult = TextMeasurer.b(
            textMeasurer, annotatedParts, textStyle, 1, true, Int.MAX_VALUE, EmptyList.INSTANCE,
            constraints, layoutDirection, p1, null, false, 1536
        )

        // Draw the label text below the point, clipped to its bounds when it overflows
        val drawContext = p1.B1()
        val savedCanvas = drawContext.d()
        // Saving the canvas state before translating and clipping lets finally restore it, so
        // these changes never leak into later drawing.
        drawContext.a().q()
        try {
            val clip = drawContext.a
            val clipOffsetX = Offset.f(textOffset)
            val clipOffsetY = Offset.g(textOffset)
            clip.g(clipOffsetX, clipOffsetY)
            // The clip applies only when the text overflows its constraints and the overflow mode
            // is not the one checked here with value 3.
            if (textResult.d() && !TextOverflow.a(textResult.a.f, 3)) {
                val textSize = textResult.c
                clip.b(0f, 0f, (textSize shr 32).toInt(), (textSize and 0xFFFFFFFFL).toInt(), 1)
            }
            MultiParagraph.g(textResult.b, drawContext.a(), 0L, null, null, null, 3, 30)
        } finally {
            drawContext.a().i()
            drawContext.b(savedCanvas)
        }

        // Draw the icon at the point
        val labelX = indicatorColor / 2f - labelWidth / 2f
        val labelY = normY3 - labelWidth / 2f

        drawContext.a.g(labelX, labelY)
        try {
            painter.g(p1, painter.h(), 1.0f, null)
        } finally {
            // The translation is undone in finally so the icon offset never stays on the shared
            // canvas.
            drawContext.a.g(-labelX, -labelY)
        }
    }
}
