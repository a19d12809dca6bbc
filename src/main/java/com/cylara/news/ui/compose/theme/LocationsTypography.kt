/*
 * Every style here is built anew on each read, from the theme's body or headline font family; the
 * row and card styles are composable functions, while the section and body styles are plain
 * properties.
 */
package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the locations page and its save dialog: section headers, rows and cards. */
val Typography.sectionTitle: TextStyle get() = TextStyle(fontWeight = FontWeight.Bold, fontSize = 12.sp, fontFamily = bodyFontFamily, lineHeight = 16.sp)

/**
 * Keeps sectionTitle's font and 16 sp line height, but at 14 sp and not bold.
 */
val Typography.sectionAction: TextStyle get() = sectionTitle.copy(fontWeight = FontWeight.Normal, fontSize = 14.sp)

val Typography.bodyTextStyle: TextStyle get() = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, fontFamily = bodyFontFamily, lineHeight = 20.sp)

@Composable
fun Typography.locationRowTitle() = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, fontFamily = bodyFontFamily, lineHeight = 22.sp)

@Composable
fun Typography.locationRowAction() = bodyTextStyle

@Composable
fun Typography.locationCardTitle() = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp, fontFamily = headlineFontFamily, lineHeight = 24.sp)

/**
 * Reuses the section header style: bold at 12 sp.
 */
@Composable
fun Typography.locationCardSubtitle() = sectionTitle
