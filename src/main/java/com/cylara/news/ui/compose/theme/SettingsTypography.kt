package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A row title of the weather settings menu. */
val Typography.menuItemTitle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.W600,
    fontSize = 16.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
)

/** The line under a settings switch, such as an alert's description. */
val Typography.descriptionStyle: TextStyle get() = TextStyle(
    fontSize = 13.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 17.sp,
)

/** The weather onboarding page's title. */
val Typography.onboardingTitle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 28.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 32.sp,
)

/** The weather onboarding page's text. */
val Typography.onboardingBody: TextStyle get() = TextStyle(
    fontSize = 16.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 22.sp,
)
