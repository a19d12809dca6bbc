/*
 * Draws an image that pulses between full and 30% opacity while blinking is true, and stays fully
 * opaque otherwise. The infinite transition keeps running whether or not the image is blinking.
 * The blinking flag only decides whether its animated alpha is applied.
 */
package com.cylara.news.ui.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun BlinkingImage(
    painter: Painter,
    modifier: Modifier,
    scale: ContentScale,
    filter: ColorFilter?,
    blinking: Boolean
) {

    val infiniteTransition = rememberInfiniteTransition()
    // Each leg takes 500 ms and the reverse repeat mode plays it back, so a full cycle from 1.0 to
    // 0.3 and back to 1.0 takes 1000 ms.
    val alpha: Float by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The alpha is applied through graphicsLayer after the caller's modifier. The null
    // contentDescription leaves the image without an accessibility label.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .graphicsLayer(
                alpha = if( blinking ) alpha else 1f
            ),
        contentScale = scale,
        colorFilter = filter
    )
}
