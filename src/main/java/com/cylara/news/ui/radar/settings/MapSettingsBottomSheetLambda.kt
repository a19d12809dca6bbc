/*
 * Draws a small bar with rounded corners, fixed at 31 by 4 dp and filled with color_C2C3C6, as a
 * composable that takes no parameters.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R

/**
 * The 2 dp corner radius is half the 4 dp height, so both short ends come out as full semicircles
 * rather than slightly softened corners.
 */
val mapSettingsSheetLambda: @Composable () -> Unit = {
    Box(
        Modifier
            .size(width = 31.dp, height = 4.dp)
            .background(
                colorResource(id = R.color.color_C2C3C6),
                RoundedCornerShape(2.dp)
            )
    )
}
