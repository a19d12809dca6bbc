/*
 * Holds one shared composable lambda that ignores the index and draws the module with
 * ReorderFeedItem; ReorderFeedPage uses it as its item content.
 */
package com.cylara.news.ui.settings

import androidx.compose.runtime.Composable
import com.cylara.news.ui.forecast.WeatherModule

object ComposableSingletons {
    val lambda: @Composable (Int, WeatherModule) -> Unit = { _, item ->
        ReorderFeedItem(item)
    }
}
