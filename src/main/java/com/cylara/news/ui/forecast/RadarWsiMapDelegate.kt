/*
 * A map delegate that reacts only to changes of the active raster layer. It resets the screen's
 * radar name, time frame and playback flag, and moves the layer's time back to now. It writes
 * Compose state owned by the radar screen. Its resetToNow flag is read by the screen's loop-times
 * collector, which selects the current time again on its next update and then clears the flag.
 * Every other callback does nothing.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.wsimap.WSIMapEmptyDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes

class RadarWsiMapDelegate(
    private val mapViewModel: MapViewModel,
    private val radarName: MutableState<String>,
    private val defaultRadarName: String,
    private val mapView: State<WSIMapView?>,
    private val timeFrame: MutableState<TimeFrame>,
    private val isPlaying: MutableState<Boolean>,
    private val resetToNow: MutableState<Boolean>
) : WSIMapEmptyDelegate {

    override fun onActiveRasterLayerChanged(layer: WSIMapRasterLayer?) {
        val radars = mapViewModel.getRadarLocations()
        // Uses the name of the radar location that matches the layer name. A null layer, an
        // unknown layer or a missing radar list gives the default name.
        radarName.value = radars?.firstOrNull { it.name == layer?.name }?.name ?: defaultRadarName

        // Chooses the display mode by available data: past and future give PAST_FUTURE and BOTH,
        // only past gives PAST, and only future gives FUTURE. A null layer, or one with neither,
        // leaves the mode and the time frame unchanged.
        when {
            layer != null && layer.hasPast() && layer.hasFuture() -> {
                mapView.value?.wsiMap?.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE)
                timeFrame.value = TimeFrame.BOTH
            }
            layer != null && layer.hasPast() -> {
                mapView.value?.wsiMap?.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST)
                timeFrame.value = TimeFrame.PAST
            }
            layer != null && layer.hasFuture() -> {
                mapView.value?.wsiMap?.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.FUTURE)
                timeFrame.value = TimeFrame.FUTURE
            }
        }

        // Stops playback and shows static data. It then selects the tiles at or before now,
        // followed by frame -1.
        isPlaying.value = false
        mapView.value?.wsiMap?.setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC)
        val view = mapView.value
        view?.wsiMap?.setActiveRasterLayerTilesTime(
            System.currentTimeMillis(),
            WSIMapSelectMode.FLOOR
        )
        view?.wsiMap?.setActiveRasterLayerTilesFrame(-1)
        // Makes the screen's next loop-times update repeat the jump to now, once.
        resetToNow.value = true
    }
    /**
     * The remaining callbacks have empty bodies.
     */
    override fun onActiveRasterLayerDataDisplayModeChanged(displayMode: WSIMapRasterLayerDataDisplayMode) {}
    override fun onActiveRasterLayerTilesFrameChanged(
        startIndex: Int,
        endIndex: Int,
        startTime: Long,
        endTime: Long,
        validTimes: WSIRasterLayerLoopTimes
    ) {
    }
    override fun onActiveRasterLayerTilesUpdateFailed(error: String) {}
    override fun onActiveRasterLayerTimeDisplayModeChanged(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode) {}
    override fun onActveRasterLayerLoopTimesChanged(times: WSIRasterLayerLoopTimes) {}
    override fun onDataCompleted() {}
    override fun onDataFailed(message: String) {}
    override fun onDataStartLoading() {}
    override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay) {}
    override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay) {}
    override fun onTimeChanged(time: String, timestamp: Long) {}
}
