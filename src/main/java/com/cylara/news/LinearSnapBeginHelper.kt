package com.cylara.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import java.lang.reflect.Method

/**
 *
 * A helper class to start snapping from the beginning
 *
 */
class LinearSnapBeginHelper : LinearSnapHelper() {

    /** reflection method to access private members */
    private val horizontalHelperMethod: Method = LinearSnapHelper::class.java
        .getDeclaredMethod("getHorizontalHelper", LayoutManager::class.java)
        .also { it.isAccessible = true }

    /** reflection method to access private members */
    private val verticalHelperMethod: Method = LinearSnapHelper::class.java
        .getDeclaredMethod("getVerticalHelper", LayoutManager::class.java)
        .also { it.isAccessible = true }

    /**
     * Set as a side effect of findSnapView: one past the first or the last visible position,
     * depending on which branch returned.
     */
    var snapPosition = 0

    /** A view is half visible when more than half of its width is visible on screen */
    companion object {
        /**
         * Compares the visible width with the full width, so a view 100 px wide showing 60 px
         * gives 0.6 and counts as half visible. A view of zero width divides to NaN or infinity.
         */
        private fun isHalfVisible(view: View): Boolean {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            val visibleWidth = rect.right - rect.left
            return (visibleWidth.toFloat() / view.width) > 0.5F
        }
    }

    /**
     * Aligns the target's start edge with the helper's start offset rather than centring it, so
     * items snap to the beginning.
     */
    @Suppress("NestedBlockDepth")
    override fun calculateDistanceToFinalSnap(
        layoutManager: LayoutManager,
        targetView: View
    ): IntArray? {
        val out = intArrayOf(0, 0)
        if (layoutManager.canScrollHorizontally()) {
            (horizontalHelperMethod.invoke(this, layoutManager) as OrientationHelper).let { horizontalHelper ->
                out[0] =
                    horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.startAfterPadding
            }
        }
        if (layoutManager.canScrollVertically()) {
            (verticalHelperMethod.invoke(this, layoutManager) as OrientationHelper).let { verticalHelper ->
                out[1] =
                    verticalHelper.getDecoratedStart(targetView) - verticalHelper.startAfterPadding
            }
        }
        return out
    }

    final override fun findSnapView(layoutManager: LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            // This line gets the view that is on the top end
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            snapPosition = firstPosition + 1
            var view = layoutManager.findViewByPosition(firstPosition)

            // Returns the first view only when it is the second-to-last adapter item and more than
            // half visible, so the end of the list can still snap.
            if (snapPosition == layoutManager.itemCount && view != null
                && isHalfVisible(view)
            ) {
                return view
            }

            val lastPosition =
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            snapPosition = lastPosition + 1
            view = layoutManager.findViewByPosition(lastPosition)
            // When the last visible view is mostly off screen, the one after it is used. That
            // lookup may return null if it is not laid out.
            if (view != null && !isHalfVisible(view)) {
                // If this view is not half visible, take the next one, which is presumably half visible
                view = layoutManager.findViewByPosition(snapPosition)
            }
            return view
        }
        // Non-linear layout managers keep the default centre snapping.
        return super.findSnapView(layoutManager)
    }
}
