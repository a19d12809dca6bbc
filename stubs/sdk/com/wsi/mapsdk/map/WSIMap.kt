// Stand-in for the WSI map SDK's map (not served by any registry). A map is a renderer: this one
// draws nothing, but keeps the state the app sets and reads (map type, camera, active raster
// layer with its transparency, time and data display modes, loop times and selected frame, geo
// overlays) and raises the delegate callbacks and event-bus events the app listens to.
package com.wsi.mapsdk.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.weather.pangea.event.CameraIdledEvent
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPosition
import com.weather.pangea.map.camera.CameraPositionBuilder
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.markers.WSIMarkerViewOptions
import org.greenrobot.eventbus.EventBus

class WSIMap(val context: Context) {
    var delegate: WSIMapDelegate? = null
        private set
    /** The map's gesture settings. */
    val mapSettings = WSIMapSettings()
    val eventBus: EventBus = EventBus.builder().build()
    var mapType: WSIMapType = WSIMapType.LIGHT
        private set
    var cameraPosition: CameraPosition = CameraPositionBuilder().setTarget(LatLng(0.0, 0.0)).setZoom(0.0).build()
        private set

    /** The layers and overlays this map offers, each with the time ranges it holds data for. */
    val availableRasterLayers: List<WSIMapRasterLayer> = listOf(
        WSIMapRasterLayer("Radar", true, true), WSIMapRasterLayer("RadarSmooth", true, true),
        WSIMapRasterLayer("RadarOverSatellite", true, false), WSIMapRasterLayer("Satellite", true, false),
        WSIMapRasterLayer("Temperature", true, true), WSIMapRasterLayer("TemperatureWater", true, false),
        WSIMapRasterLayer("TemperatureLand", true, false), WSIMapRasterLayer("RoadWeather", false, true),
        WSIMapRasterLayer("Snowfall", false, true), WSIMapRasterLayer("WindSpeed", false, true),
    )
    val allGeoOverlays: List<WSIMapGeoOverlay> = listOf(
        "StormTracks", "Lightning", "TropicalTracks", "TrafficFlows", "TrafficIncidents", "WeatherAlertsMarine",
        "WeatherAlertsFlood", "WeatherAlertsOther", "WeatherAlertsSevere", "WeatherAlertsTropical", "WeatherAlertsWinter",
    ).map { WSIMapGeoOverlay(it) }

    var activeRasterLayer: WSIMapRasterLayer? = null
        private set
    var activeRasterLayerTransparency = 0
        private set
    var timeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
        private set
    var dataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC
        private set
    var loopTimes: WSIRasterLayerLoopTimes? = null
        private set
    var currentFrame = -1
        private set

    val markers = mutableListOf<WSIMarkerView>()

    fun addMarker(options: WSIMarkerViewOptions) = WSIMarkerView(options.position, options.icon).also { markers.add(it) }

    fun removeMarker(marker: WSIMarkerView) {
        markers.remove(marker)
    }

    fun setDelegate(delegate: WSIMapDelegate?) {
        this.delegate = delegate
    }

    fun setMapType(type: WSIMapType) {
        mapType = type
    }

    fun moveCamera(position: CameraPosition) {
        cameraPosition = position
        eventBus.post(CameraIdledEvent())
    }

    fun setActiveRasterLayer(layer: WSIMapRasterLayer, view: WSIMapView?) {
        if (layer == activeRasterLayer) return
        activeRasterLayer = layer
        updateLoop()
        delegate?.onActiveRasterLayerChanged(layer)
    }

    fun setActiveRasterLayerTransparency(layer: WSIMapRasterLayer, transparency: Int) {
        if (layer == activeRasterLayer) activeRasterLayerTransparency = transparency
    }

    fun setActiveRasterLayerTimeDisplayMode(mode: WSIMapRasterLayerTimeDisplayMode) {
        timeDisplayMode = mode
        delegate?.onActiveRasterLayerTimeDisplayModeChanged(mode)
        updateLoop()
    }

    fun setActiveRasterLayerDataDisplayMode(mode: WSIMapRasterLayerDataDisplayMode) {
        dataDisplayMode = mode
        delegate?.onActiveRasterLayerDataDisplayModeChanged(mode)
    }

    /** Selects the frame whose time is the latest at or before [timeMilli]. */
    fun setActiveRasterLayerTilesTime(timeMilli: Long, selectMode: WSIMapSelectMode) {
        val loop = loopTimes ?: return
        val index = ((timeMilli.coerceIn(loop.startMilli, loop.endMilli) - loop.startMilli) / loop.stepMilli).toInt()
        setActiveRasterLayerTilesFrame(index)
    }

    /** Selects a frame of the loop; -1 is the last one. */
    fun setActiveRasterLayerTilesFrame(index: Int) {
        val loop = loopTimes ?: return
        val count = frameCount(loop)
        currentFrame = if (index < 0 || index >= count) count - 1 else index
        val frameTime = loop.startMilli + currentFrame * loop.stepMilli
        delegate?.onActiveRasterLayerTilesFrameChanged(currentFrame, count, frameTime, loop.startMilli, loop)
        delegate?.onTimeChanged(frameTime.toString(), frameTime)
    }

    private fun frameCount(loop: WSIRasterLayerLoopTimes) = ((loop.endMilli - loop.startMilli) / loop.stepMilli).toInt() + 1

    /** Loop of the active layer for the time display mode: one hour back, six hours ahead, 10-minute steps. */
    private fun updateLoop() {
        val layer = activeRasterLayer ?: return
        val mode = when (timeDisplayMode) {
            WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE -> if (!layer.hasFuture()) WSIMapRasterLayerTimeDisplayMode.PAST
                else if (!layer.hasPast()) WSIMapRasterLayerTimeDisplayMode.FUTURE else timeDisplayMode
            else -> timeDisplayMode
        }
        val step = STEP
        val now = System.currentTimeMillis() / step * step
        val start = if (mode == WSIMapRasterLayerTimeDisplayMode.FUTURE) now else now - HOUR
        val end = if (mode == WSIMapRasterLayerTimeDisplayMode.PAST) now else now + 6 * HOUR
        val loop = WSIRasterLayerLoopTimes(start, end, now, now + step, step, mode.name)
        loopTimes = loop
        currentFrame = ((now - start) / step).toInt()
        // The loop and its frame are reported once the layer's tiles are in, after this call.
        mainThread.post {
            if (loopTimes !== loop) return@post
            delegate?.onActveRasterLayerLoopTimesChanged(loop)
            setActiveRasterLayerTilesFrame(currentFrame)
        }
    }

    private val mainThread = Handler(Looper.getMainLooper())

    private companion object {
        const val STEP = 10 * 60 * 1000L
        const val HOUR = 60 * 60 * 1000L
    }
}
