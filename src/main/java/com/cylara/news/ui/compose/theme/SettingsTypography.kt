package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** A row title of the weather settings menu: the body's large style. */
val Typography.menuItemTitle: TextStyle get() = bodyLarge

/** The line under a settings switch, such as an alert's description. */
val Typography.descriptionStyle: TextStyle get() = TextStyle(
    fontSize = 13.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 17.sp,
)

/** The weather onboarding page's title: the ten-day condition value's style. */
val Typography.onboardingTitle: TextStyle get() = conditionValueStyle

/** The weather onboarding page's text. */
val Typography.onboardingBody: TextStyle get() = TextStyle(
    fontSize = 16.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 22.sp,
)
