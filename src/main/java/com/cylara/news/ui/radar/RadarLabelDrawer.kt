/*
 * Draw callback that places a vertical marker at the current hour's position across the canvas and
 * writes two text labels on the bottom edge, one at each side. A single Paint is shared, and its
 * alignment is switched between the two labels.
 */
package com.cylara.news.ui.radar

import android.graphics.Paint

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

import kotlin.ranges.ClosedFloatingPointRange

// Draws the current-hour marker and the left and right labels along the bottom.
class RadarLabelDrawer(
    @JvmField val currentHour: Int,
    @JvmField val hourRange: ClosedFloatingPointRange<Float>,
    @JvmField val lineWidth: Float,
    val color: Color,
    @JvmField val label: String,
    @JvmField val paint: Paint,
    @JvmField val rightLabel: String
) : (DrawScope) -> Unit {

    /**
     * With hourRange 0..6, currentHour 3 and a 600px width, x is 3 / 6 * 600 = 300.
     */
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val width = size.width
            // Horizontal position of the hour within the range, scaled to the canvas width
            val x = (currentHour - hourRange.start) / (hourRange.endInclusive - hourRange.start) * width
            // Subtracting half of lineWidth centres the marker, which is lineWidth long,
            // vertically on the canvas.
            val y = center.y - lineWidth / 2.0f
            translate(x, y) {
                drawLine(
                    color = color,
                    start = Offset(0.0f, 0.0f),
                    end = Offset(0.0f, lineWidth),
                    strokeWidth = 2.dp.toPx()
                )
            }
            val canvas = drawContext.canvas.nativeCanvas
            val height = size.height
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, 0.0f, height, paint)
            val rightX = size.width
            val rightY = size.height
            // The alignment is reset before each draw because the Paint is shared. RIGHT at x =
            // width ends the text at the right edge, and the y value is the baseline.
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(rightLabel, rightX, rightY, paint)
        }
    }
}
