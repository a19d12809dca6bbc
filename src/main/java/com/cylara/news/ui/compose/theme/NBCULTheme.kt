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
 * Default used when no NBCULTheme is above the reader: light scheme, not dark.
 */
val LocalNbcuColors = staticCompositionLocalOf { NBCUColors(lightColorScheme(), false) }

@Composable
fun NBCULTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    highContrast: Boolean = false, // not applied to the colors
    dynamicColor: Boolean = false, // disable dynamic color
    content: @Composable () -> Unit) {
    // Both branches use only bundled color resources; the dynamicColor flag picks which scheme
    // slots get set.
    val nbcuColors = when {
        dynamicColor -> with(LocalContext.current.resources) {
            if (darkTheme) {
                // Slots left out of the scheme keep Material's dark defaults.
                NBCUColors(
                    colorScheme = darkColorScheme(
                        primary = colorResource(2131100633),
                        surface = colorResource(2131100710),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        background = colorResource(R.color.mountainBlue)
                    ),
                    isDark = darkTheme
                )
            } else {
                NBCUColors(
                    colorScheme = lightColorScheme(
                        primary = colorResource(2131100634),
                        surface = colorResource(2131100710),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        background = colorResource(2131100710)
                    ),
                    isDark = darkTheme
                )
            }
        }
        else -> with(LocalContext.current.resources) {
            // This dark scheme also sets onPrimary, tertiary and secondary, unlike the
            // dynamicColor branch.
            if (darkTheme) {
                NBCUColors(
                    darkColorScheme(
                        primary = colorResource(2131100633),
                        onPrimary = colorResource(2131099863),
                        surface = colorResource(2131099872),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        tertiary = colorResource(2131100689),
                        secondary = colorResource(2131100661)
                    ),
                    isDark = darkTheme
                )
            } else {
                // The light onPrimary comes from a fixed color instead of a resource.
                NBCUColors(
                    lightColorScheme(
                        primary = colorResource(2131100634),
                        onPrimary = Color.White,
                        surface = colorResource(2131100710),
                        onSurface = colorResource(R.color.scheduleHeaderBackgroundTransparent),
                        tertiary = colorResource(2131100690),
                        secondary = colorResource(2131100662)
                    ),
                    isDark = darkTheme
                )
            }
        }
    }

    // Provides the same NBCUColors to LocalNbcuColors that MaterialTheme receives, so both reads
    // agree.
    CompositionLocalProvider(
        LocalNbcuColors provides nbcuColors,
    ) {
        androidx.compose.material3.MaterialTheme(
            colorScheme = nbcuColors.colorScheme, typography = defaultTypography,
            content = content
        )
    }
}
