/*
 * Preview of TenDayForecastView built from sample forecasts, with no-op navigation and see-more
 * callbacks.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun TenDayForecastLambda3() {
    TenDayForecastView(list = SampleForecasts().map { TenDayDetailsVM(it, emptyList()) }, navigateCallback = {
    }, onSeeMore = {
    })
}
