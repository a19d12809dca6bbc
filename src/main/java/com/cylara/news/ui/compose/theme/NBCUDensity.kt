package com.cylara.news.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed sizes of the compose screens on wide layouts. */
class NBCUDensity(val alertBannerWidth: Dp = 480.dp)
