package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Lambda adapter for DrawScope gradient curve drawing.
 * invoke($this$Canvas) — draws a curve with a gradient fill below it, an outline and a
 * glowing dot at the middle of the curve.
 */
class HourlyGradientCanvasDraw(
    private val peakFraction: Float,
    private val baseFraction: Float,
    private val endFraction: Float,
    private val cornerRadiusDp: Float,
    private val gradientBrush: Brush,
    private val outlineColor: Color,
    private val glowInnerColor: Color,
    private val glowOuterColor: Color
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        val height = p1.size.height
        val width = p1.size.width
        val strokePx = with(p1) { 4.dp.toPx() }

        val pPeak = peakFraction * height
        val pBase = baseFraction * height
        val pEnd = endFraction * height

        // Every y value below is derived from the height and every x value from the width.
        val cornerPx = height - pPeak

        // Anchor 1 (left edge)
        val anchor1 = Offset(0f, (height - pBase + cornerPx) / 2f)

        // Anchor 2 (control point)
        val anchor2 = Offset((width - with(p1) { cornerRadiusDp.dp.toPx() }) / 2f, cornerPx)

        // Anchor 3 (right edge)
        val anchor3 = Offset(width, (cornerPx + (height - pEnd)) / 2f)

        // Gradient fill path
        val fillPath = Path()
        // The curve starts at anchor1, one quadratic segment through anchor2 ends at anchor3, then
        // the path closes along the edges to form the fill area.
        fillPath.moveTo(anchor1.x, anchor1.y)
        fillPath.quadraticTo(anchor2.x, anchor2.y, anchor3.x, anchor3.y)
        fillPath.lineTo(width, height)
        fillPath.lineTo(anchor1.x, height)
        fillPath.lineTo(anchor1.x, anchor1.y)

        // The fill is drawn before the outline so the stroke stays visible on top of the gradient.
        p1.drawPath(fillPath, gradientBrush)

        // Outline stroke path
        val strokePath = Path()
        strokePath.moveTo(anchor1.x, anchor1.y)
        strokePath.quadraticTo(anchor2.x, anchor2.y, anchor3.x, anchor3.y)
        // Width is 4 dp converted to pixels, so the outline scales with density.
        val strokePaint = Stroke(strokePx)
        p1.drawPath(strokePath, outlineColor, style = strokePaint)

        // Glow circle at the middle of the curve
        val finalCenter = lerp(lerp(anchor1, anchor2, 0.5f), lerp(anchor2, anchor3, 0.5f), 0.5f)

        val glowColors = listOf(glowInnerColor, glowOuterColor)
        val glowRadius = with(p1) { 6.dp.toPx() }
        val glowBrush = Brush.radialGradient(glowColors, finalCenter, glowRadius)
        // The glow is drawn at 80% alpha under the opaque center dot, which is drawn after it.
        p1.drawCircle(glowBrush, glowRadius, finalCenter, 0.8f, Fill)

        // Center dot
        val dotRadius = with(p1) { 4.dp.toPx() }
        p1.drawCircle(Color.White, dotRadius, finalCenter)
    }
}
