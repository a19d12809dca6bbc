/*
 * When invoked on a NavGraphBuilder, registers the weather landing route as a composable
 * destination with an optional string "filter" argument, and renders it through
 * pluginLandingNavContent with the injected fragment and throttler.
 */
package com.cylara.news.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cylara.news.core.Throttler
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherTab

class WeatherNavGraphAction(
    private val pluginLandingFragment: PluginLandingFragment,
    private val throttler: Throttler
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(
            route = WeatherNavRoute.FRAGMENT_ROUTE.path,
            arguments = listOf(navArgument("filter") {
                type = NavType.StringType
                // A route with no filter gets the forecast tab value, while nullable still allows
                // an explicit null.
                defaultValue = WeatherTab.FORECAST.value
                nullable = true
            }),
            content = pluginLandingNavContent(pluginLandingFragment, throttler),
        )
    }
}
