package com.cylara.frescoZoom

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A Fresco image view that zooms: pinch to scale around the fingers, and taps (a double tap, for
 * example) go to the tap listener set on it. While zoomed in it can keep the touch stream from its
 * parent (a pager), so pans do not turn into page swipes.
 */
class NbcZoomableDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    /** The current zoom, 1 when the whole image shows. */
    var zoom = 1f
        private set

    private var allowTouchInterceptionWhileZoomed = true
    private var tapListener: GestureDetector.SimpleOnGestureListener? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent) = tapListener?.onSingleTapConfirmed(e) ?: false
        override fun onDoubleTap(e: MotionEvent) = tapListener?.onDoubleTap(e) ?: false
        override fun onLongPress(e: MotionEvent) {
            tapListener?.onLongPress(e)
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(zoom * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    fun setAllowTouchInterceptionWhileZoomed(allow: Boolean) {
        allowTouchInterceptionWhileZoomed = allow
    }

    fun setIsLongpressEnabled(enabled: Boolean) = tapDetector.setIsLongpressEnabled(enabled)

    fun setTapListener(listener: GestureDetector.SimpleOnGestureListener) {
        tapListener = listener
    }

    /** Zooms to [scale] (kept between 1 and [MAX_ZOOM]) around the point ([x], [y]) of the view. */
    fun zoomTo(scale: Float, x: Float, y: Float) {
        zoom = scale.coerceIn(1f, MAX_ZOOM)
        pivotX = x
        pivotY = y
        scaleX = zoom
        scaleY = zoom
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        if (zoom > 1f && !allowTouchInterceptionWhileZoomed) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    companion object {
        const val MAX_ZOOM = 4f
    }
}
