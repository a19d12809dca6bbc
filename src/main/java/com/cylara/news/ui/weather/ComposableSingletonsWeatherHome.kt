/*
 * Two empty composable lambdas, one taking tab positions, usable as no-op slot content.
 */
package com.cylara.news.ui.weather

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

internal val homeTabPositionLambda: @Composable (List<TabPosition>) -> Unit = {}

internal val homeEmptyLambda: @Composable () -> Unit = {}
