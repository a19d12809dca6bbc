package com.cylara.news.ui.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import com.cylara.news.R

/**
 * A lambda for displaying a shimmer effect.
 * Specify the background color to be displayed and creates the animation and applies it.
 * The background changes to other colors in the declared animation dynamically incorporating it into
 * the view.
 *
 */
class ShimmerEffectLambda {
    /**
     * Always true, so the else branch always runs and the unchanged-modifier branch is never
     * taken.
     */
    private val enabled: Boolean = true
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = if (!enabled) {
        modifier
    } else {
        // The size is updated on every positioning but is never read when the modifier is built.
        val size = remember { mutableStateOf(IntSize.Zero) }
        // One infinite transition drives the color back and forth between the two resource colors
        // for as long as this stays composed.
        val transition = rememberInfiniteTransition("shimmer∞")
        val from = colorResource(id = R.color.shimmer_from)
        val to = colorResource(id = R.color.shimmer_to)
        // Each leg takes 1000 ms, and Reverse plays from-to then to-from, so one full shimmer
        // cycle is 2000 ms.
        val animationSpec = infiniteRepeatable<Color>(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )

        val animateColor by transition.animateColor(from, to, animationSpec)
        modifier.background(SolidColor(animateColor))
            .onGloballyPositioned { size.value = it.size }
    }
}

/** Animates this element's background between the shimmer colours. */
@Composable
fun Modifier.shimmer(): Modifier = ShimmerEffectLambda()(this)
