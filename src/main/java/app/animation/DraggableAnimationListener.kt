/*
 * Reports every animation frame to the dragged view's listener as a position change.
 */
package app.animation

import android.animation.ValueAnimator
import com.cylara.news.core.ui.view.DraggableView

class DraggableAnimationListener(
    val view: DraggableView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // All kinds behave alike; a null listener makes each frame a no-op.
            0, 1, 2, 3, 4, 5, 6 -> view.draggableListener?.onPositionChanged()
            else -> view.draggableListener?.onPositionChanged()
        }
    }
}
