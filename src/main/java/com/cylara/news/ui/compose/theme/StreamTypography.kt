package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** The live stream's title and description on the watch page: the weather details' header and body. */
val Typography.streamTitle: TextStyle get() = headerStyle

val Typography.streamDescription: TextStyle get() = bodyStyle
