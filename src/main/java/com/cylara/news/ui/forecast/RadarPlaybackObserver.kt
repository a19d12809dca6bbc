/*
 * Receives the frame count, the current frame and the end frame on each playback step and shows
 * that frame on the map. Once playback has passed the end, it latches reachedEnd. On the next
 * exact arrival at the end frame, it stops playback unless autoPlay is on and tracks completion.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.MapViewModel
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView

/** Shows the current radar frame on the map and, once playback reaches the end frame, stops it
 * (returning the map to the current time unless [autoPlay] is on) and tracks the completion. */
class RadarPlaybackObserver(
    autoPlay: State<Boolean?>,
    val mapViewModel: MapViewModel,
    val mapViewState: MutableState<WSIMapView?>,
    val reachedEnd: MutableState<Boolean>,
    val isPlaying: MutableState<Boolean>,
    val timeFrame: MutableState<TimeFrame>,
) : Function3<Float, Float, Float, Unit> {
    val autoPlay: State<Boolean?> = autoPlay

    override fun invoke(frameCount: Float, frame: Float, endFrame: Float) {
        val spp = mapViewState.value
        // The frame is truncated to an Int; for example, 3.7 shows tile frame 3.
        spp?.wsiMap?.setActiveRasterLayerTilesFrame(frame.toInt())
        if (!reachedEnd.value) {
            // Latch: once true it stays until reset below. With endFrame 5 and frameCount 10, it
            // turns true at frame 6. When endFrame is not below frameCount, it turns true when
            // frame wraps back to 0.
            reachedEnd.value =
                if (endFrame == 0f || endFrame < frameCount) frame > endFrame else frame == 0f
        }
        if (isPlaying.value && endFrame == frame) {
            // A null autoPlay counts as off. Completion is still tracked on every end-frame hit
            // while playing, even when autoPlay keeps the loop running.
            if (autoPlay.value != true) {
                if (reachedEnd.value) {
                    reachedEnd.value = false
                    isPlaying.value = false
                    mapViewState.value
                        ?.wsiMap
                        ?.setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC)
                    mapViewState.value
                        ?.wsiMap
                        ?.setActiveRasterLayerTilesTime(
                            System.currentTimeMillis(),
                            WSIMapSelectMode.FLOOR,
                        )
                }
            }
            val trackingValue = timeFrame.value.trackingValue
            mapViewModel.sendClickStreamEvent(
                WeatherActionName.COMPLETE_RADAR,
                trackingValue.value,
            )
        }
    }
}
