/*
 * Builds the radar playback panel in Compose: a card showing the current frame's time, a
 * play/pause toggle, a frame slider with labels at both ends, and a row of time-frame buttons.
 * radarScrubber reads RasterLayerInfo to derive the slider range, its position and a frame index,
 * and hands these to TimelineSlider, which draws the track and calls drawEdgeLabels to paint the
 * first and last labels over it. Every interaction is reported upward through callbacks. None of
 * these functions keep the playing flag, the selected mode or the slider position as state, so the
 * caller must pass new values back in before the UI changes.
 */
package com.cylara.news.ui.radar

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.bodyMedium
import com.cylara.news.ui.compose.theme.titleLargeLabel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.RasterLayerInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Wraps a Material3 Slider in a 36dp box whose custom track puts the edge labels over the standard
 * track. Each drag calls onValueChange with three arguments in this order: the range's upper
 * bound, the new slider value, and currentIndex as a float. The slider keeps no position of its
 * own, so it moves only once the caller passes a new value back.
 */
@Composable
fun TimelineSlider(
    range: ClosedFloatingPointRange<Float>,
    value: Float,
    labels: List<String>,
    onValueChange: (min: Float, max: Float, last: Float) -> Unit,
    currentIndex: Int,
) {
    // Logs the range and value on every composition of the slider.
    Timber.d("RadarScrubber====>:$range, $value")
    Box(modifier = Modifier.height(36.dp),
            contentAlignment = Alignment.Center) {
        val sliderColors = SliderDefaults.colors(
            thumbColor = colorResource(R.color.white),
            activeTrackColor = colorResource(R.color.radar_track),
            activeTickColor = colorResource(R.color.transparent),
            inactiveTrackColor = colorResource(R.color.desaturated_blue_10),
            inactiveTickColor = colorResource(R.color.transparent)
        )
        // The thumb is 14dp square on mobile and 12dp otherwise, since the same number sets both
        // sides of the DpSize below.
        val sliderSize = if (MarketUtils.instance.isMobile()) 14f else 12f
        Slider(value = value, modifier = Modifier.fillMaxWidth(),
            valueRange = range,
            colors = sliderColors,
            onValueChange = { onValueChange(range.endInclusive, it, currentIndex.toFloat()) },
            track = { sliderState ->
                Box(modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart // Start-aligned (leading on LTR)
                ) {
                    // Declared before drawEdgeLabels, so the labels paint over this 4dp track
                    // rather than under it.
                    SliderDefaults.Track(
                        modifier = Modifier.height(4.dp).align(Alignment.Center), // Centered in the box
                        colors = sliderColors,
                        enabled = true,
                        sliderState = sliderState
                    )
                    // Edge labels drawn over the track
                    drawEdgeLabels(labels, currentIndex = currentIndex, range)
                }
            },
            thumb = {
                SliderDefaults.Thumb(interactionSource = remember {
                    // Remembered so the thumb keeps one interaction source across recompositions.
                    MutableInteractionSource()
                }, thumbSize = DpSize(sliderSize.dp, sliderSize.dp), colors = sliderColors, modifier = Modifier.offset(3.dp, 3.dp),)
            })
    }
}
/**
 * Composes the whole scrubber card from three values in rasterLayerInfo: the displayed time from
 * playTimeMilli, the slider position from its currentIndex, and a separate frame index from
 * loopTimes. That frame index is passed to TimelineSlider and to onProgressChange as their third
 * argument. The play button and the mode buttons only call onPlaying and onTimeDisplayModeChanged,
 * so the caller owns that state.
 */
@Composable
fun radarScrubber(
    rasterLayerInfo: RasterLayerInfo,
    labels: List<String>,
    modes: List<TimeFrame>, selectedMode: TimeFrame,
    isPlaying: Boolean,
    onProgressChange: (min: Float, max: Float, value: Float) -> Unit,
    onTimeDisplayModeChanged: (mode: TimeFrame) -> Unit,
    onPlaying: (p: Boolean) -> Unit
) {
    // Formats as abbreviated weekday, 12-hour time and AM/PM marker in the device locale. A new
    // formatter is built on every composition.
    val formatter: DateFormat = SimpleDateFormat("EEE h:mm a", Locale.getDefault())
    // Stays 0 when loopTimes is null.
    var currentIndex = 0
    rasterLayerInfo.loopTimes?.run {
        // The index counts whole steps from startMilli to nowStartMilli, truncated by integer
        // division. A span of 3,600,000 ms with stepMilli 600,000 gives 6, and 3,900,000 ms also
        // gives 6. A zero step is checked first so the division never runs by zero.
        val rangeSpan = (nowStartMilli - startMilli)
        currentIndex = if (stepMilli == 0L) 0 else (rangeSpan / stepMilli).toInt()
    }

    Box(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.radar_padding),
            top = dimensionResource(R.dimen.radar_scrubber_top),
            end = dimensionResource(R.dimen.radar_padding),
        ),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes last in the chain, so it insets the time text, the controls and the
        // selector from the rounded 20dp background by 16dp horizontally and 14dp vertically.
        Column(
            modifier = Modifier
                .height(dimensionResource(R.dimen.radar_scrubber_height))
                .background(
                    colorResource(R.color.opaque_desaturated_blue),
                    RoundedCornerShape(20.dp)
                )
                .shadow(
                    elevation = 40.dp,
                    ambientColor = Color(0x1A000000),
                    spotColor = Color(0x1A000000)
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            val dateText = formatter.format(Date(rasterLayerInfo.playTimeMilli))
            // On mobile the time text uses the app bar title style; otherwise it uses bodyMedium.
            val bodyText = if (MarketUtils.instance.isMobile()) {
                MaterialTheme.typography.appBarTitleStyle()
            } else {
                MaterialTheme.typography.bodyMedium
            }
            Text(
                text = dateText,
                style = bodyText,
                color = colorResource(R.color.text_white),
            )
            Row(
                modifier = Modifier.padding(
                    top = 3.dp, bottom = 8.dp
                ), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon shows pause while playing and play otherwise. A tap sends the opposite
                // of isPlaying, so the icon flips only after the caller recomposes with the new
                // flag.
                val iconResPlaying = painterResource(
                    if (isPlaying) R.drawable.ic_pause_scrubber else R.drawable.ic_play_scrubber
                )
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = iconResPlaying,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onPlaying(!isPlaying) },
                        ),
                )

                // The slider is zero-based over frame indices, so frameCount 10 gives 0..9. A
                // frameCount of 0 gives 0..0, a single position.
                val sliderRange = 0f..(rasterLayerInfo.totalSteps - 1).coerceAtLeast(0).toFloat()
                // The slider position comes from rasterLayerInfo.currentIndex, not from the
                // loopTimes-derived currentIndex above, so the two values can differ.
                val sliderValue = rasterLayerInfo.currentIndex.toFloat()

                TimelineSlider(sliderRange, sliderValue, labels, onProgressChange, currentIndex)
                // While playing, every composition of this row reports the current frame through
                // onProgressChange, in the same argument order the slider uses for drags. While
                // paused, only drags report.
                if (isPlaying) onProgressChange(sliderRange.endInclusive, sliderValue, currentIndex.toFloat())
            }
            TimeFrameSelector(
                modes, selectedMode,
                { onTimeDisplayModeChanged(it) }
            )
        }
    }

}

/**
 * Draws one pill-shaped mode button. enabled picks the tint for both icon and label (white or
 * light gray) and turns the click handler on or off, so a disabled mode stays visible but ignores
 * taps. selected alone decides whether the pill gets the selected background.
 */
@Composable
fun TimeFrameButton(
    modifier: Modifier,
    timeFrame: TimeFrame, enabled: Boolean,
    selected: Boolean, onTimeFrameChange: (timeFrame: TimeFrame) -> Unit
) {

    val interactionSource = remember { MutableInteractionSource() }
    val color = if (enabled) R.color.text_white else R.color.text_gray_light
    Box(
        modifier = Modifier
            .height(32.dp)
            .background(
                colorResource(if (selected) R.color.tab_bar_selected else R.color.transparent),
                RoundedCornerShape(100.dp)
            )
            .shadow(
                elevation = 4.dp,
                ambientColor = Color(0x1A000000),
                spotColor = Color(0x1A000000)
            )
            .shadow(
                elevation = 10.dp,
                ambientColor = Color(0x0F000000),
                spotColor = Color(0x0F000000)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onTimeFrameChange(timeFrame) },
            ),
        ) {
            Image(
                painter = painterResource(timeFrame.iconResId),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(
                    colorResource(color), blendMode = BlendMode.SrcIn,
                )
            )
            Text(
                text = stringResource(timeFrame.labelResId),
                color = colorResource(color),
                style = MaterialTheme.typography.titleLargeLabel
            )

        }
    }

}

/**
 * Shows one button for every TimeFrame entry in declaration order, whatever modes were passed. A
 * mode missing from timeDisplayModes is drawn disabled, and the entry equal to timeDisplayMode is
 * drawn selected. An empty list therefore shows every button disabled.
 */
@Composable
fun TimeFrameSelector(
    timeDisplayModes: List<TimeFrame>,
    timeDisplayMode: TimeFrame,
    onTimeFrameChange: (timeFrame: TimeFrame) -> Unit
) {
    Box(
        modifier = Modifier
            .height(dimensionResource(R.dimen.radar_dvr_height))
            .background(
                colorResource(R.color.desaturated_blue_15),
                shape = RoundedCornerShape(100.dp)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.padding(4.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            for (k in TimeFrame.entries) {
                // Each button's width comes from its own widthResId dimension.
                TimeFrameButton(
                    Modifier.width(dimensionResource(k.widthResId)), k,
                    timeDisplayModes.contains(k),
                    timeDisplayMode == k,
                    { onTimeFrameChange(it) },
                )
            }
        }

    }

}

/**
 * Paints the first label near the left end of the track and the last near the right end. With a
 * single label the same text appears at both ends, and an empty list draws nothing. The positions
 * are fixed and do not follow the thumb.
 */
@Composable
fun drawEdgeLabels(labels: List<String>, currentIndex: Int, range: ClosedFloatingPointRange<Float>,) {
    if (labels.isEmpty()) return
    val thumbRadiusPx = with(LocalDensity.current) { 16.dp.toPx() }
    val trackColor = colorResource(R.color.desaturated_blue_25)
    val context = LocalContext.current
    val leftText = labels.first()
    val rightText = labels.last()
    // Center alignment makes the x passed to drawText the horizontal center of the label.
    val labelPaint = Paint().apply {
        color = context.getColor(R.color.text_white_secondary)
        textAlign = Paint.Align.CENTER
        textSize = with(LocalDensity.current) { 14.dp.toPx() }
        typeface = context.resources.getFont(R.font.inter_medium)

    }
    Canvas(
        modifier = Modifier
            .height(36.dp)
            .fillMaxWidth()
    ) {

        // The canvas is 36dp tall like the slider's box, so half its height lines up with the
        // centered track.
        val trackY = size.height / 2

        // Edge labels at ends (fixed positions)
        val labelPadding = 6.dp.toPx()
        // Each label's center sits 16dp plus 6dp, that is 22dp, in from its edge, so on a 300dp
        // canvas the labels center at 22dp and 278dp. The baseline is trackY minus half of descent
        // plus ascent. Ascent is negative, so with ascent -13 and descent 3 the baseline sits 5px
        // below the track center, which centers the glyph box on the track.
        drawIntoCanvas { canvas ->
            canvas.nativeCanvas.drawText(
                leftText,
                thumbRadiusPx + labelPadding,
                trackY - (labelPaint.descent() + labelPaint.ascent()) / 2,
                labelPaint
            )
            canvas.nativeCanvas.drawText(
                rightText,
                size.width - thumbRadiusPx - labelPadding,
                trackY - (labelPaint.descent() + labelPaint.ascent()) / 2,
                labelPaint
            )
        }
    }
}
