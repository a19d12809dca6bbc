/*
 * Fans map callbacks out to many listeners: the map takes this one delegate, and each callback is
 * forwarded, with its arguments unchanged, to every delegate in the list in insertion order.
 * Listeners join or leave by changing the delegates list; when it is empty, callbacks are dropped.
 */
package com.cylara.news.wsimap

import com.wsi.mapsdk.map.WSIMapDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/** The one delegate a map takes; hands each callback on to every registered delegate. */
class WsiMapDelegateManager @Inject constructor() : WSIMapDelegate {
    /**
     * Copy-on-write, so a delegate added or removed during a callback does not change that
     * dispatch; the change applies from the next callback.
     */
    val delegates: MutableList<WSIMapDelegate> = CopyOnWriteArrayList()

    /**
     * Null arguments are passed on as received; each delegate must accept them.
     */
    override fun onActiveRasterLayerChanged(layer: WSIMapRasterLayer?) =
        delegates.forEach { it.onActiveRasterLayerChanged(layer) }

    override fun onActiveRasterLayerDataDisplayModeChanged(displayMode: WSIMapRasterLayerDataDisplayMode?) =
        delegates.forEach { it.onActiveRasterLayerDataDisplayModeChanged(displayMode) }

    /**
     * The frame index, count and UTC times reach each delegate unchanged.
     */
    override fun onActiveRasterLayerTilesFrameChanged(
        currentFrameIndex: Int,
        totalFramesCount: Int,
        frameUtcTimeMilli: Long,
        loopStartUtcTimeMilli: Long,
        loopTimes: WSIRasterLayerLoopTimes?
    ) = delegates.forEach {
        it.onActiveRasterLayerTilesFrameChanged(currentFrameIndex, totalFramesCount, frameUtcTimeMilli, loopStartUtcTimeMilli, loopTimes)
    }

    override fun onActiveRasterLayerTilesUpdateFailed(error: String?) =
        delegates.forEach { it.onActiveRasterLayerTilesUpdateFailed(error) }

    override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) =
        delegates.forEach { it.onActiveRasterLayerTimeDisplayModeChanged(mode) }

    /**
     * Named to match the interface method it overrides.
     */
    override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) =
        delegates.forEach { it.onActveRasterLayerLoopTimesChanged(loopTimes) }

    override fun onDataCompleted() = delegates.forEach { it.onDataCompleted() }

    override fun onDataFailed(message: String?) = delegates.forEach { it.onDataFailed(message) }

    override fun onDataStartLoading() = delegates.forEach { it.onDataStartLoading() }

    override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) =
        delegates.forEach { it.onGeoOverlayUpdateFailed(overlay) }

    override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) = delegates.forEach { it.onGeoOverlayUpdated(overlay) }

    /**
     * Each delegate receives the same time string and timestamp.
     */
    override fun onTimeChanged(time: String?, timestamp: Long) = delegates.forEach { it.onTimeChanged(time, timestamp) }
}
