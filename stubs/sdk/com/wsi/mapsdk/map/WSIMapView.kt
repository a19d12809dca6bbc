// Stand-in for the WSI map SDK's map view (not served by any registry): keeps the API key the
// app sets before the map is created, holds the stand-in WSIMap with its state, reports ready at
// once to the ready callback and follows the lifecycle calls; it draws no map.
package com.wsi.mapsdk.map

import com.wsi.mapsdk.radar.SweepArmSpeed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.wsi.mapsdk.radar.RadarStatusManager
import com.wsi.mapsdk.radar.SmartRadarManager

class WSIMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The view with the options the app creates it with. */
    constructor(context: Context, options: WSIMapOptions) : this(context)

    val wsiMap = WSIMap(context)
    val smartRadarManager: SmartRadarManager? = SmartRadarManager()
    val radarStatusManager: RadarStatusManager? = RadarStatusManager()
    var lifecycleState = "created"
        private set
    var calloutDelegate: Any? = null
        private set

    /** Whether the map has reported ready. */
    var isReady = false
        private set

    /** Smart radar layers added for radar stations: station ids by radar id. */
    val smartRadarLayers = LinkedHashMap<String?, String?>()

    fun setOnMapReadyCallback(callback: OnWSIMapViewReadyCallback) {
        isReady = true
        callback.onMapReady(this)
    }

    fun addSmartRadarLayer(radarId: String?, stationId: String?, speed: SweepArmSpeed, opacity: Float, color: Int) {
        smartRadarLayers[radarId] = stationId
    }

    /** The callout view shown for a tapped overlay; null removes it. */
    fun setDelegate(callout: Any?) {
        calloutDelegate = callout
    }

    /** The SDK's own data and callout handlers; the app only clears them, which this accepts. */
    fun setDataManager(manager: Any?) {}
    fun setCalloutPresentation(presentation: Any?) {}

    fun onStart() { lifecycleState = "started" }
    fun onResume() { lifecycleState = "resumed" }
    fun onPause() { lifecycleState = "paused" }
    fun onStop() { lifecycleState = "stopped" }
    fun onDestroy() { lifecycleState = "destroyed" }

    companion object {
        var apiKey: String? = null
            private set
        var initialized = false
            private set

        @JvmStatic
        fun setApiKey(context: Context, key: String) {
            apiKey = key
        }

        /** The SDK takes requests once an API key is set. */
        @JvmStatic
        fun isAuthorized(): Boolean = apiKey != null

        /** Where lightning strikes are reported around: the centre of the map last shown. */
        var lightningLocation: Pair<Double, Double>? = null
            private set

        @JvmStatic
        fun setLightningLocation(latitude: Double, longitude: Double) {
            lightningLocation = latitude to longitude
        }

        @JvmStatic
        fun initBeforeCreate(context: Context) {
            initialized = true
        }
    }
}
