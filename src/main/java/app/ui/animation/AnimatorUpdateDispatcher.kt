package app.ui.animation

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.navigation.DrawerLayoutUtils
import com.cylara.frescoZoom.controller.AnimatedZoomableController
import com.cylara.news.core.ui.view.ExpandableTextView

/**
 * Update listener shared by several animations.
 *
 * @param[kind] Which animation is updated: 0 the zoomable controller transform, 1 the expandable
 * text view height, 2 the time bar scrubber, anything else the drawer scrim.
 * @param[target] The object the animation acts on.
 */
class AnimatorUpdateDispatcher(val kind: Int, val target: Any) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * The cast of target must match kind; a mismatch throws ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as AnimatedZoomableController).run {
                // Only a float animator fits here. Each frame recomputes the full transform from
                // startValues and endValues, so frames never build on each other.
                val fraction = animation.animatedValue as Float
                // Interpolate each of the nine matrix values between the start and end transforms.
                for (i in 0 until 9) {
                    // With fraction 0.25, start 0 and end 8, the value is 8 × 0.25 + 0.75 × 0 = 2.
                    currentValues[i] = endValues[i] * fraction + (1 - fraction) * startValues[i]
                }
                newTransform.setValues(currentValues)
                activeTransform.set(newTransform)
                // Runs after activeTransform is updated, so listeners see this frame's matrix.
                onTransformChanged()
            }
            1 -> (target as ExpandableTextView).run {
                // Only an int animator fits here; a float animator throws on the cast.
                val height = animation.animatedValue as Int
                val params = layoutParams
                params.height = height
                // Setting the height field alone does not relayout the view. Assigning
                // layoutParams back makes the new height take effect.
                layoutParams = params
            }
            2 -> (target as DefaultTimeBar).run {
                y0 = animation.animatedValue as Float
                invalidate(a)
            }
            // Fades the scrim alpha out to zero while keeping its color.
            else -> (target as DrawerLayout).setScrimColor(
                ColorUtils.setAlphaComponent(
                    -1728053248,
                    AnimationUtils.lerp(DrawerLayoutUtils.a, 0, animation.animatedFraction)
                )
            )
        }
    }
}
