/*
 * Holds a composable lambda for a LazyGridItemScope item whose body matches layerPageLambda: a 2
 * dp color_C2C3C6 divider stacked above a 6 dp color_D32947 divider.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R

val overlayPageLambda: @Composable (LazyGridItemScope.() -> Unit) = {
    Column {
        Divider(
            color = colorResource(id = R.color.color_C2C3C6),
            thickness = 2.dp,
        )
        // The Column stacks this 6 dp line under the 2 dp one, giving an 8 dp band in total.
        Divider(color = colorResource(id = R.color.color_D32947), thickness = 6.dp)
    }
}
