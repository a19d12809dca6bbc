package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The live stream's title and description on the watch page. */
val Typography.streamTitle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 20.sp,
    fontFamily = headlineFontFamily,
    lineHeight = 24.sp,
)

val Typography.streamDescription: TextStyle get() = TextStyle(
    fontSize = 14.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
)
