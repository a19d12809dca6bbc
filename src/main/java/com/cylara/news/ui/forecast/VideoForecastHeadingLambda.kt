/*
 * Supplies a composable heading for the video forecast section, as a lambda that draws a
 * ColoredLabel.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.text.ColoredLabel

/**
 * The caller's modifier gets 16dp start, top and end padding and 8dp at the bottom. The text and
 * color come from resource ids written as literals.
 */
val VideoForecastHeadingLambda: @Composable (Modifier) -> Unit = {
    ColoredLabel(
        it.padding(16.dp, 16.dp, 16.dp, 8.dp),
        stringResource(2132018280),
        colorResource(2131099909),
    )
}
