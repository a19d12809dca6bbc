package com.cylara.news.wsimap

/** Told when the map camera comes to rest (WsiMapLifeCycleManager forwards the map's idle event). */
interface CameraListener {
    fun onCameraIdle()
}
