/*
 * Shows caller content in a full-size Material card whose corner radius reuses the elevation
 * argument. Inside, a column aligned to the top and start shows an optional header above the body.
 * A divider appears between the header and the body only when enabled is true. The divider takes
 * its color from a color resource.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.LocalNbcuColors

@Composable
@JvmName("BasicCard")
fun BasicCard(
    modifier: Modifier = Modifier,
    elevation: Dp = 8.dp,
    headerContent: (@Composable (Modifier) -> Unit)? = null,
    enabled: Boolean = false,
    colors: CardColors = CardDefaults.cardColors(contentColor = MaterialTheme.colorScheme.onPrimary),
    body: @Composable ColumnScope.() -> Unit
) {

    // The corner radius comes from elevation, so the default 8.dp gives corners rounded by 8.dp.
    val shape = RoundedCornerShape(elevation)

    Card(
        modifier = modifier.fillMaxSize(),
        shape = shape,
        colors = colors
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If headerContent is null, the let block is skipped and the elvis branch shows only
            // the body. Otherwise the header is passed a modifier that gives it its own semantics
            // node, then the optional divider, then the body.
            headerContent?.let {
                // The header gets its own semantics node without merging its descendants
                val headerModifier = Modifier.semantics(mergeDescendants = false) {
                }
                it(headerModifier)
                // The divider is inset 16.dp on both sides and is drawn only when enabled is true,
                // so by default the header runs straight into the body.
                if( enabled ) BasicCardDivider(modifier = Modifier.padding(horizontal = 16.dp))
                body()
            } ?: body()
        }
    }
}

@Composable
fun BasicCardDivider(modifier: Modifier = Modifier) {
    val color = LocalNbcuColors.current
    // The divider color comes from the medium_background color resource.
    val colors2 = colorResource(R.color.medium_background)
    Divider(modifier = modifier, color = colors2)
}
