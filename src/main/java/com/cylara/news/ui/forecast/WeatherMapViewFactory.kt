/*
 * Builds and sets up a WSIMapView when invoked with a Context. It registers the view with the
 * lifecycle manager, adds one smart radar layer per configured radar, sets the map type,
 * optionally blocks touch, and attaches the ready callback.
 */
package com.cylara.news.ui.forecast

import android.content.Context
import android.content.res.Resources

import com.cylara.news.R
import com.cylara.news.alerts.TaskCallbackAdapter
import com.cylara.news.network.model.config.Radars
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.radar.SweepArmSpeed

import java.util.ArrayList

/**
 * Passed to SweepArmSpeed and shared by every radar layer this factory adds.
 */
private const val LAPSE_TIME = 28000L

class WeatherMapViewFactory(
    private val tag: String,
    private val manager: WsiMapLifeCycleManager,
    private val radars: ArrayList<Radars>?,
    private val mapType: WSIMapType,
    private val shouldToDisableTouch: Boolean,
    private val onMapReady: (WSIMapView) -> Unit
) : Function1<Any, Any?> {
    /**
     * Each call builds a new view. The argument must be a Context, or the cast throws
     * ClassCastException.
     */
    override fun invoke(context: Any): Any? = WSIMapView(context as Context, WSIMapOptions())
        .also { wsiMapView ->
            wsiMapView.tag = tag
            // Replaces any view the manager held before.
            manager.mapView = wsiMapView

            // Set Weather Layer
            val sweepArmSpeed = SweepArmSpeed(LAPSE_TIME)
            // Fallback color, kept when colorRadarSweep throws NotFoundException.
            var color = -0x1
            try {
                color = wsiMapView.context.getColor(R.color.colorRadarSweep)
            } catch (ignore: Resources.NotFoundException) {
                // keep the default color
            }
            // A null radars list adds no layers. Every layer shares the same SweepArmSpeed, the
            // 0.3f value and the color.
            radars?.forEach {
                wsiMapView.addSmartRadarLayer(it.radarId, it.stationId, sweepArmSpeed, 0.3f, color)
            }

            wsiMapView.wsiMap.setMapType(mapType)
            if (shouldToDisableTouch) {
                // With touch disabled, a NoOpTouchListener is set as the view's touch listener.
                wsiMapView.setOnTouchListener(NoOpTouchListener())
            }
            // The factory never calls onMapReady itself; it is reachable only through this
            // adapter, which is built with 6.
            wsiMapView.setOnMapReadyCallback(TaskCallbackAdapter(6, onMapReady))
        }
}
