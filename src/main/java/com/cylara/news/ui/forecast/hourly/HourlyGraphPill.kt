/*
 * Draws a tappable pill-shaped chip that shows one graph type's icon and label, and passes that
 * type back through the callback when tapped. The chip keeps no selection state of its own. The
 * caller decides which chip is selected, and `selected` changes only the colours: accent tones
 * when selected, neutral tones otherwise.
 */
package com.cylara.news.ui.forecast.hourly

import com.cylara.news.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.HighlightText

@Composable
fun HourlyGraphPill(
    graphType: HourlyGraphType,
    selected: Boolean,
    onGraphSelected: (HourlyGraphType) -> Unit
) {
    // The interaction source is remembered so it survives recomposition, and with indication set
    // to null a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The click lambda is remembered with graphType and the callback as keys, so clickable gets
    // the same instance until one of them changes.
    val onClick = remember(graphType, onGraphSelected) { { onGraphSelected(graphType) } }
    // One colour is shared by the icon tint and the label, so both switch together when the
    // selection changes.
    val contentColor = colorResource(id = if (selected) R.color.accent else R.color.text_12)

    // A corner size of 100 percent rounds the ends fully, which gives the pill shape whatever the
    // content width.
    Box(modifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
        .background(
            color = colorResource(
                id = if (selected) R.color.accent_20 else R.color.interactive_control_20
            ),
            shape = RoundedCornerShape(100)
        )) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = graphType.icon),
                contentDescription = "",
                colorFilter = ColorFilter.tint(contentColor)
            )

            HighlightText(
                text = stringResource(id = graphType.labelResId),
                color = contentColor
            )
        }
    }
}
