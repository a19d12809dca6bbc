/*
 * Reloads the map view model on each settings destroy event, suspending for as long as the calling
 * effect runs.
 */
package com.cylara.news.ui.forecast

import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.viewmodel.MapViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSettingsChanges(
    settingsViewModel: SettingsViewModel,
    mapViewModel: MapViewModel
) {
    settingsViewModel.destroyEventsFlow.collectLatest {
        mapViewModel.reload()
    }
}
