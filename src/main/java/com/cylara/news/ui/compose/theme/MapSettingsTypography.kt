package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Option labels of the radar's map settings; the highlighted market shows them bold. */
val Typography.labelStyle: TextStyle get() = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 14.sp,
    fontFamily = bodyFontFamily,
    lineHeight = 20.sp,
)

val Typography.highlightedLabelStyle: TextStyle get() = labelStyle.copy(fontWeight = FontWeight.Bold)
