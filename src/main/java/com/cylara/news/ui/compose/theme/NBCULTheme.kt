/*
 * Builds the app theme: it picks one of four color schemes from the dynamicColor and darkTheme
 * flags, wraps it in NBCUColors, and publishes it both through LocalNbcuColors and as the
 * MaterialTheme color scheme, with the app's default typography. Content underneath can therefore
 * read the Material colors and the dark flag from the same source.
 */
package com.cylara.news.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.cylara.news.R

/**
 * Fallback when no NBCULTheme sits above the reader: the default light scheme, not dark. Because
 * the local is static, providing a new value recomposes the whole provided subtree rather than
 * tracking individual reads.
 */
val LocalNbcuColors = staticCompositionLocalOf { NBCUColors(lightColorScheme(), false) }

@Composable
fun NBCULTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    highContrast: Boolean = false, // not applied to the colors
    dynamicColor: Boolean = false, // disable dynamic color
    content: @Composable () -> Unit) {
    // The flags are checked in order, dynamicColor first and then darkTheme inside each branch;
    // for example, dynamicColor=true with darkTheme=true gives the first scheme.
    val nbcuColors = when {
        dynamicColor -> with(LocalContext.current.resources) {
            if (darkTheme) {
                // This branch sets background but leaves onPrimary, secondary and tertiary at
                // Material3's dark defaults.
                NBCUColors(
                    colorScheme = darkColorScheme(
                        primary = colorResource(R.color.theme_primary_dark),
                        surface = colorResource(R.color.theme_surface_light),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        background = colorResource(R.color.mountainBlue)
                    ),
                    isDark = darkTheme
                )
            } else {
                NBCUColors(
                    colorScheme = lightColorScheme(
                        primary = colorResource(R.color.theme_primary_light),
                        surface = colorResource(R.color.theme_surface_light),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        background = colorResource(R.color.theme_surface_light)
                    ),
                    isDark = darkTheme
                )
            }
        }
        else -> with(LocalContext.current.resources) {
            if (darkTheme) {
                // The default branch sets onPrimary, secondary and tertiary but keeps Material3's
                // default background.
                NBCUColors(
                    darkColorScheme(
                        primary = colorResource(R.color.theme_primary_dark),
                        onPrimary = colorResource(R.color.theme_on_primary_dark),
                        surface = colorResource(R.color.theme_surface_dark),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        tertiary = colorResource(R.color.theme_tertiary_dark),
                        secondary = colorResource(R.color.theme_secondary_dark)
                    ),
                    isDark = darkTheme
                )
            } else {
                NBCUColors(
                    lightColorScheme(
                        primary = colorResource(R.color.theme_primary_light),
                        onPrimary = Color.White,
                        surface = colorResource(R.color.theme_surface_light),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        tertiary = colorResource(R.color.theme_tertiary_light),
                        secondary = colorResource(R.color.theme_secondary_light)
                    ),
                    isDark = darkTheme
                )
            }
        }
    }

    // Descendants reading LocalNbcuColors get the same NBCUColors instance whose scheme
    // MaterialTheme receives, so isDark and themeColor stay consistent with
    // MaterialTheme.colorScheme.
    CompositionLocalProvider(
        LocalNbcuColors provides nbcuColors,
    ) {
        androidx.compose.material3.MaterialTheme(
            colorScheme = nbcuColors.colorScheme, typography = defaultTypography,
            content = content
        )
    }
}
