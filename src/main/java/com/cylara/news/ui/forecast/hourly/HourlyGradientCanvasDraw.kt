package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath_androidKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

import kotlin.collections.CollectionsKt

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
    private val gradientBrush: LinearGradient,
    private val outlineColor: Long,
    private val glowInnerColor: Long,
    private val glowOuterColor: Long
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        val w = Size.b(p1.d())
        val h = Size.d(p1.d())
        val strokePx = p1.z1(4f)

        val pPeak = peakFraction * w
        val pBase = baseFraction * w
        val pEnd = endFraction * w

        // Every y value below is derived from w and x values from h, so the two dimensions are
        // crossed in this drawing.
        val cornerPx = w - pPeak

        // Anchor 1 (left edge)
        val anchor1 = OffsetKt.Offset(0f, (w - pBase + cornerPx) / 2f)

        // Anchor 2 (control point)
        val anchor2 = OffsetKt.Offset((h - p1.z1(cornerRadiusDp)) / 2f, cornerPx)

        // Anchor 3 (right edge)
        val anchor3 = OffsetKt.Offset(h, (cornerPx + (w - pEnd)) / 2f)

        // Gradient fill path
        val fillPath = AndroidPath_androidKt.Path()
        // The curve starts at anchor1, one quadratic segment through anchor2 ends at anchor3, then
        // the path closes along the edges to form the fill area.
        fillPath.l(Offset.f(anchor1), Offset.g(anchor1))
        fillPath.d(
            Offset.f(anchor2), Offset.g(anchor2),
            Offset.f(anchor3), Offset.g(anchor3)
        )
        fillPath.s(h, w)
        fillPath.s(Offset.f(anchor1), w)
        fillPath.s(Offset.f(anchor1), Offset.g(anchor1))

        // The fill is drawn before the outline so the stroke stays visible on top of the gradient.
        DrawScope.Y(p1, fillPath, gradientBrush, 0f, null, 60)

        // Outline stroke path
        val strokePath = AndroidPath_androidKt.Path()
        strokePath.l(Offset.f(anchor1), Offset.g(anchor1))
        strokePath.d(
            Offset.f(anchor2), Offset.g(anchor2),
            Offset.f(anchor3), Offset.g(anchor3)
        )
        // Width is 4 dp converted to pixels, so the outline scales with density.
        val strokePaint = Stroke(strokePx, 0f, 0, 0, null, 26)
        DrawScope.O(p1, strokePath, outlineColor, 0f, strokePaint, 52)

        // Glow circle at the middle of the curve
        val finalCenter = OffsetKt.e(
            OffsetKt.e(anchor1, anchor2, 0.5f),
            OffsetKt.e(anchor2, anchor3, 0.5f),
            0.5f
        )

        val glowColors = CollectionsKt.T(
            arrayOf(Color(glowInnerColor), Color(glowOuterColor))
        )
        val glowRadius = p1.z1(6f)
        val glowBrush = RadialGradient(glowColors, finalCenter, glowRadius, 0)
        // The glow is drawn at 80% alpha under the opaque center dot, which is drawn after it.
        p1.u0(glowBrush, p1.z1(6f), finalCenter, 0.8f, Fill.INSTANCE, null, 3)

        // Center dot
        val dotRadius = p1.z1(4f)
        DrawScope.r0(p1, Color.d, dotRadius, finalCenter, null, 0, 120)
    }
}
