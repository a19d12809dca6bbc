/*
 * Preview of DetailHeader over sample forecasts, with index 0 selected and no-op callbacks.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cylara.news.ui.compose.MockMarketUtils
import com.cylara.news.utils.MarketUtils

@Preview
@Composable
internal fun TenDayDetailsLambda4() {
    val mockMarketUtils = MockMarketUtils()
    // Installs the mock only when no source is set, so an existing MarketUtils source is never
    // replaced.
    if (MarketUtils.source == null) {
        MarketUtils.source = mockMarketUtils
    }
    var vm =
        SampleForecasts().map { TenDayDetailsVM(it, emptyList()) }

    DetailHeader(0, vm, Modifier, {}, {})
}
