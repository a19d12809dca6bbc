/*
 * Single-purpose Text wrappers, each pairing one of the app's typography styles, read from the
 * current MaterialTheme typography, with a color from the caller; most also clamp to a line limit
 * and end overflowing text with an ellipsis.
 */
package com.cylara.news.ui.compose.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.cylara.news.ui.compose.theme.appBarTitleStyle
// The app's styles, under names that Material3's own Typography members do not shadow.
import com.cylara.news.ui.compose.theme.bodyMedium as bodyMediumStyle
import com.cylara.news.ui.compose.theme.headlineLarge as headlineLargeStyle
import com.cylara.news.ui.compose.theme.headlineSmall as headlineSmallStyle
import com.cylara.news.ui.compose.theme.labelSmall as labelSmallStyle
import com.cylara.news.ui.compose.theme.titleSmall as titleSmallStyle

/**
 * Large headline with no line limit, so long text wraps onto as many lines as it needs.
 */
@Composable
fun Heading(modifier: Modifier = Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.headlineLargeStyle
    )
}

/**
 * Small headline kept to one line and truncated with an ellipsis.
 */
@Composable
fun Subtitle(
    modifier: Modifier = Modifier,
    text: String,
    color: Color
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.headlineSmallStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Uses the app-bar title style, fetched by a function call rather than a property, with no line
 * limit; with the default Unspecified color, Text takes the style's color or else the ambient
 * content color.
 */
@Composable
fun ColoredLabel(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.appBarTitleStyle()
    )
}

/**
 * Medium body text on one line with an ellipsis; its default color behaves like ColoredLabel's.
 */
@Composable
fun HighlightText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.bodyMediumStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Small label with a configurable line cap and alignment; for example, a maxLines of 3 wraps up to
 * three lines before the ellipsis.
 */
@Composable
fun AlignedText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    maxLines: Int = 1,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.labelSmallStyle,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

/**
 * Small title on one line with an ellipsis.
 */
@Composable
fun Title(modifier: Modifier = Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.titleSmallStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
