/*
 * Two function objects share one map view reference and one radar reference with the Compose
 * screen that uses them. RadarMapCallback stores the map view once it is ready and updates the
 * radar marker, while RadarLocationEffect updates it when the effect starts and clears both
 * references on dispose. The same Ref objects must be given to both.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import com.cylara.news.model.room.Location
import com.wsi.mapsdk.map.WSIMapView
import kotlin.jvm.internal.Ref

class RadarMapCallback(
    private val mapViewRef: Ref.ObjectRef<WSIMapView?>,
    private val locationState: State<Location?>,
    private val radarRef: Ref.ObjectRef<RadarLayer?>
) : (WSIMapView) -> Unit {
    override fun invoke(newMapView: WSIMapView) {
        // The view is stored first, so updateRadarMarker reads the new view through mapViewRef
        // rather than an old one.
        mapViewRef.element = newMapView
        updateRadarMarker(radarRef, mapViewRef, locationState.value)
    }
}

// Refreshes the radar for the current location when the effect starts.
class RadarLocationEffect(
    private val locationState: State<Location?>,
    private val radarRef: Ref.ObjectRef<RadarLayer?>,
    private val mapViewRef: Ref.ObjectRef<WSIMapView?>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        updateRadarMarker(radarRef, mapViewRef, locationState.value)
        // Disposal nulls both shared refs, so the effect no longer holds the old map view or radar
        // layer.
        return scope.onDispose {
            radarRef.element = null
            mapViewRef.element = null
        }
    }
}
