// Stand-in for the WSI map SDK's layer types and display modes (not served by any registry): a
// layer is a name and the time ranges it has data for; an overlay remembers whether it is on.
package com.wsi.mapsdk.map

open class WSIMapLayer(val name: String)

class WSIMapRasterLayer(name: String, private val past: Boolean, private val future: Boolean) : WSIMapLayer(name) {
    fun hasPast() = past
    fun hasFuture() = future
}

class WSIMapGeoOverlay(name: String) : WSIMapLayer(name) {
    var isOn = false
        private set

    fun turnOnOverlay(view: WSIMapView) {
        isOn = true
        view.wsiMap.delegate?.onGeoOverlayUpdated(this)
    }

    fun turnOffOverlay(view: WSIMapView) {
        isOn = false
        view.wsiMap.delegate?.onGeoOverlayUpdated(this)
    }
}

/** One animation loop: from startMilli to endMilli in steps of stepMilli; "now" lies in nowStartMilli..nowEndMilli. */
class WSIRasterLayerLoopTimes(
    val startMilli: Long,
    val endMilli: Long,
    val nowStartMilli: Long,
    val nowEndMilli: Long,
    val stepMilli: Long,
    val pastFutureMode: String,
)

enum class WSIMapRasterLayerTimeDisplayMode { PAST, FUTURE, PAST_FUTURE }

enum class WSIMapRasterLayerDataDisplayMode { STATIC, LOOPING }

enum class WSIMapSelectMode { FLOOR }

enum class WSIMapType(val title: String) { LIGHT("Light"), DARK("Dark"), SATELLITE_DARK("SatelliteDark") }

fun interface OnWSIMapViewReadyCallback {
    fun onMapReady(view: WSIMapView)
}
