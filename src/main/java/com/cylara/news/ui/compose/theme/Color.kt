/*
 * Builds NBCUColors from Material3's default light scheme, marked dark whenever the system is in
 * dark theme.
 */
package com.cylara.news.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun nbcuColors(): NBCUColors = NBCUColors(
    lightColorScheme(),
    isDark = isSystemInDarkTheme()
)
