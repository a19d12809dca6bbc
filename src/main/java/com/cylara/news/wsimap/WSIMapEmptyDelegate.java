/*
 * Gives every WSIMapDelegate callback an empty default body, so an implementing class overrides
 * only the map events it handles and ignores the rest.
 */
package com.cylara.news.wsimap;

import com.wsi.mapsdk.map.WSIMapDelegate;
import com.wsi.mapsdk.map.WSIMapGeoOverlay;
import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode;
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode;
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes;

/** A map delegate that ignores every callback, so implementations override only those they need. */
public interface WSIMapEmptyDelegate extends WSIMapDelegate {
    @Override
    default void onActiveRasterLayerChanged(WSIMapRasterLayer layer) {}

    @Override
    default void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode displayMode) {}

    /**
     * Called as the raster loop advances, with the frame index, the frame count and the frame and
     * loop start times in UTC milliseconds.
     */
    @Override
    default void onActiveRasterLayerTilesFrameChanged(int currentFrameIndex, int totalFramesCount, long frameUtcTimeMilli,
                                                      long loopStartUtcTimeMilli, WSIRasterLayerLoopTimes loopTimes) {}

    @Override
    default void onActiveRasterLayerTilesUpdateFailed(String error) {}

    @Override
    default void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode mode) {}

    @Override
    default void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes) {}

    /**
     * With onDataStartLoading and onDataFailed, brackets one map data load.
     */
    @Override
    default void onDataCompleted() {}

    @Override
    default void onDataFailed(String message) {}

    @Override
    default void onDataStartLoading() {}

    @Override
    default void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay) {}

    @Override
    default void onGeoOverlayUpdated(WSIMapGeoOverlay overlay) {}

    @Override
    default void onTimeChanged(String time, long timestamp) {}
}
