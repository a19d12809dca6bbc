/*
 * Defines a composable lambda with a LazyGridItemScope receiver that stacks two full-width
 * dividers in a Column: a thin line in color_C2C3C6 over a thicker one in color_D32947.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R

val layerPageLambda: @Composable (LazyGridItemScope.() -> Unit) = {
    Column {
        Divider(
            color = colorResource(id = R.color.color_C2C3C6),
            thickness = 2.dp,
        )
        // Declared second, so the Column places it directly below the 2 dp line, and the pair
        // fills 2 + 6 = 8 dp of height.
        Divider(color = colorResource(id = R.color.color_D32947), thickness = 6.dp)
    }
}
