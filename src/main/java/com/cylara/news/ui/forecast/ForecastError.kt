package com.cylara.news.ui.forecast

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylara.news.viewmodel.ComposeWeatherViewModel

/** The forecast could not be loaded: a tap on the retry prompt loads it again. */
@Composable
fun ForecastError(modifier: Modifier, viewModel: ComposeWeatherViewModel) {
    Box(modifier = modifier) {
        RetryScreen(
            hasLocation = true,
            showSaveLocationDialog = false,
            onSaveLocationRetryLocation = {},
            onRetry = { viewModel.onRefresh() },
        )
    }
}
