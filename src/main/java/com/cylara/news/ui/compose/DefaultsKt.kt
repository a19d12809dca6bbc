/*
 * Shared Compose styling helpers. One is a modifier that clips to a rounded shape and fills it
 * with the theme's primary color when selected, or with a caller-supplied color otherwise. The
 * other is the Material 3 switch color set.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.cylara.news.ui.R
import com.cylara.news.ui.compose.theme.NBCUColors

@Composable
fun Modifier.asPillBackground(selected: Boolean, color: Color = NBCUColors.fallbackColor()): Modifier {
    val secondaryColor = NBCUColors.primaryColor()
    // The Int overload is a percentage, so the corners round at 17% of the shorter side. The same
    // shape goes to both clip and background so the fill follows the clipped outline.
    val shape = RoundedCornerShape(17)
    // Chaining with then keeps every modifier the caller already applied, and places the clip and
    // fill after them.
    return this then Modifier
        .clip(shape)
        .background(
            color = if (selected) {
                secondaryColor
            } else {
                color
            }, shape = shape
        )
}

// Only the enabled thumb, track and border colors are overridden; the rest keep the Material defaults.
@Composable
fun switchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = Color.White,
    checkedTrackColor = colorResource(R.color.selectedColor),
    checkedBorderColor = Color.Transparent,
    uncheckedThumbColor = Color.White,
    uncheckedTrackColor = Color.LightGray,
    uncheckedBorderColor = Color.Transparent
)
