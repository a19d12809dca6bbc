/*
 * A RecyclerView touch listener that never intercepts. onInterceptTouchEvent looks up the child
 * under the touch and always returns false, so every touch reaches the children and onTouchEvent
 * is not called for this listener.
 */
package com.cylara.news.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClick : RecyclerView.OnItemTouchListener {
    interface Listener

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        e: MotionEvent
    ): Boolean {
        recyclerView.findChildViewUnder(e.x, e.y)
        return false
    }

    override fun onTouchEvent(
        view: RecyclerView,
        motionEvent: MotionEvent
    ) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
