package com.cylara.news.alerts

import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMapView

/** Hands the ready map view to [callback]; [kind] names the caller's use (6: a weather map view). */
class TaskCallbackAdapter(private val kind: Int, private val callback: (WSIMapView) -> Unit) : OnWSIMapViewReadyCallback {
    override fun onMapReady(view: WSIMapView) = callback(view)
}
