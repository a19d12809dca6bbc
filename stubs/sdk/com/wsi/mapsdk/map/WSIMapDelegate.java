// Stand-in for the WSI map SDK's map delegate (not served by any registry): the callbacks the
// stand-in WSIMap raises when its active raster layer, loop times or frame change.
package com.wsi.mapsdk.map;

public interface WSIMapDelegate {
    void onActiveRasterLayerChanged(WSIMapRasterLayer layer);

    void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode displayMode);

    void onActiveRasterLayerTilesFrameChanged(int currentFrameIndex, int totalFramesCount, long frameUtcTimeMilli,
                                              long loopStartUtcTimeMilli, WSIRasterLayerLoopTimes loopTimes);

    void onActiveRasterLayerTilesUpdateFailed(String error);

    void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode mode);

    void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes);

    void onDataCompleted();

    void onDataFailed(String message);

    void onDataStartLoading();

    void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay);

    void onGeoOverlayUpdated(WSIMapGeoOverlay overlay);

    void onTimeChanged(String time, long timestamp);
}
