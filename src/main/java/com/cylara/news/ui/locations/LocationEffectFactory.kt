/*
 * Returns the pause-or-dispose handler for a resume/pause effect scope: mode 0 builds the location
 * page handler and any other mode the weather alerts settings one, both bound to the same view
 * model.
 */
package com.cylara.news.ui.locations

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsPageOnPauseOrDispose
import com.cylara.news.ui.weather.alerts.WeatherAlertsViewModel

class LocationEffectFactory(private val viewModel: WeatherAlertsViewModel, private val mode: Int) :
    (LifecycleResumePauseEffectScope) -> Any {
    override fun invoke(scope: LifecycleResumePauseEffectScope): Any =
        when (mode) {
            0 -> LocationPageOnPauseOrDispose(scope, viewModel)
            else -> WeatherAlertsSettingsPageOnPauseOrDispose(scope, viewModel)
        }
}
