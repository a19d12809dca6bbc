/*
 * Pairs a Material3 color scheme with a dark flag and resolves fixed app color resources through
 * the current context; the flag alone decides which blue themeColor returns.
 */
package com.cylara.news.ui.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.cylara.news.R

@Immutable
class NBCUColors(
    val colorScheme: ColorScheme,
    val isDark: Boolean,
) {
    val lazyColors: ColorScheme by lazy {
        colorScheme
    }

    @Composable
    fun themeColor() = with(LocalContext.current) {
        // Dark selects mountainBlue and light selects lagoonBlue; passing a null theme reads the
        // resource without applying theme attributes.
        val id = if (isDark) R.color.mountainBlue else R.color.lagoonBlue
        Color(resources.getColor(id, null))
    }

    companion object {
        @Composable
        fun primaryColor() = with(LocalContext.current) {
            Color(resources.getColor(R.color.scheduleHeaderBackgroundTransparent, null))
        }

        @Composable
        fun fallbackColor() = colorResource(R.color.gradientGreen500)
    }
}
