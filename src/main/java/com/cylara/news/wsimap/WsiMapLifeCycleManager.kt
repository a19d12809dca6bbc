/*
 * Ties a WSIMapView to an Android lifecycle. The lifecycle callbacks pass start, resume, pause and
 * stop on to the map. From onStart to onStop this object is registered on the map's EventBus, so
 * camera-idle events reach cameraListener. The caller must set mapView before the owner starts, or
 * every callback does nothing. On onDestroy, release unregisters, stops the radar managers, clears
 * the listeners and delegate, destroys the view and drops both references.
 */
package com.cylara.news.wsimap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.event.CameraIdledEvent
import com.weather.pangea.event.CameraMoveStartedEvent
import com.wsi.mapsdk.map.WSIMapView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WsiMapLifeCycleManager : DefaultLifecycleObserver {

    var mapView: WSIMapView? = null
    var cameraListener: CameraListener? = null

    /**
     * isRegistered is checked first because onStop may already have unregistered, and a second
     * call does nothing since mapView is null by then.
     */
    fun release() {
        mapView?.let { view ->
            view.wsiMap.eventBus?.let {
                if (it.isRegistered(this)) {
                    it.unregister(this)
                }
            }

            view.onPause()
            view.onStop()
            view.setDataManager(null)
            view.setCalloutPresentation(null)
            view.radarStatusManager?.stop()
            view.smartRadarManager?.let {
                it.setOnSmartRadarListener(null)
                it.setEnabled(false)
                it.stop()
            }
            view.setDelegate(null)
            view.onDestroy()
        }
        cameraListener = null
        mapView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraChanged(event: CameraChangedEvent?) {
        // no-op
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraMoveStarted(event: CameraMoveStartedEvent?) {
        // no-op
    }

    /**
     * Of the three subscribers, only the idle event is passed on, and it is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraMoveStopped(event: CameraIdledEvent?) {
        cameraListener?.onCameraIdle()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView?.let {
            it.onStart()
            // This registration pairs with the unregister in onStop, so camera events arrive only
            // while the owner is started.
            it.wsiMap.eventBus.register(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView?.let {
            it.onStop()
            it.wsiMap.eventBus.unregister(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView?.onPause()
    }
}
