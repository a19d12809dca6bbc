/*
 * Shows a full-width weather banner ad under the radar, built from a fresh Meta and the device's
 * tablet flag. Its load and failure callbacks go to a view model shared through the navigation
 * back stack.
 */
package com.cylara.news.ui.radar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylara.news.network.model.Meta
import com.cylara.news.ui.compose.NbcAdViewComposable
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.ui.viewmodel.RadarAdViewModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.WeatherAdUtils
import com.cylara.news.weather.WeatherScope

/** The weather banner under the radar; a failed load hides it through the radar's ad view model. */
@Composable
fun RadarBannerAd(isFullScreen: State<Boolean?>) {
    // The view model is scoped to the weather container's back stack entry rather than to this
    // composable, so every screen under that entry gets the same RadarAdViewModel.
    val viewModel: RadarAdViewModel = hiltViewModel(
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    )
    // Both callbacks get the same view model and differ only in the number passed with it.
    NbcAdViewComposable(
        Modifier.fillMaxWidth(),
        WeatherAdUtils.createAds(WeatherAdType.BANNER_AD, Meta(), MarketUtils.isTablet()),
        shouldConfigure = true,
        onLoaded = AdClickHandler(viewModel, 0),
        onFailed = AdClickHandler(viewModel, 1),
    )
}
