package com.cylara.frescoZoom.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.cylara.frescoZoom.NbcZoomableDraweeView

/** A double tap zooms [view] in around the tap, or back out when it is zoomed in. */
class DoubleTapGestureListener(private val view: NbcZoomableDraweeView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (view.zoom > 1f) view.zoomTo(1f, e.x, e.y) else view.zoomTo(DOUBLE_TAP_ZOOM, e.x, e.y)
        return true
    }

    companion object {
        const val DOUBLE_TAP_ZOOM = 2f
    }
}
