/*
 * Builds the body of a weather nav destination: it fetches the shared weather view model, seeds
 * the default layout preference, and renders WeatherHome with a throttled dialog-navigation
 * callback.
 */
package com.cylara.news.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.cylara.news.core.Throttler
import com.cylara.news.ui.weather.WeatherHome
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherTab

fun pluginLandingNavContent(
    fragment: PluginLandingFragment, throttler: Throttler
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val viewModel = PluginLandingFragment.obtainWeatherViewModel()
    if (viewModel.preferenceStorage.getDefaultLayoutList() == null && viewModel.configUtils.isConfigLoaded) {
        // Seeds only when nothing is stored and config is loaded; a missing weather or
        // formMappings section passes null.
        viewModel.preferenceStorage.setDefaultLayoutPreference(viewModel.configUtils.getConfig().configurations?.weather?.formMappings?.modules)
    }
    val viewModel1 = PluginLandingFragment.obtainWeatherViewModel()
    val tabBarItem = fragment.tabBarItem
    WeatherHome(
        viewModel = viewModel1,
        initialTab = entry.arguments?.getString("filter") ?: WeatherTab.FORECAST.value,
        tabBarItem = tabBarItem,
        fragment = fragment,
        dlgNavigation = remember(throttler, fragment) { deriveState(throttler, fragment) }
    )
}

/** Opens a weather dialog route through the host's nav controller, at most once a second. */
private fun deriveState(throttler: Throttler, fragment: PluginLandingFragment): (WeatherNavRoute) -> Unit =
    { route -> throttler.throttle(WeatherNavAction(fragment, 2, route)) }
