/*
 * Wraps one navigation step as a no-argument function, so a caller such as a throttler can run it
 * later. Target and argument are untyped and cast by kind, so each kind needs the matching pair or
 * invoke throws ClassCastException.
 */
package com.cylara.news.ui

import androidx.navigation.NavController
import com.google.gson.Gson
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.weather.navigation.WeatherNavRoute

/**
 * Kinds 0 and 1 leave a settings screen; any other kind opens a weather route.
 */
class WeatherNavAction(
    private val target: Any,
    private val kind: Int,
    private val argument: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Both settings kinds emit the destroy event before navigating; kind 0 pops the back
            // stack, while kind 1 navigates up.
            0 -> {
                (target as SettingsViewModel).emitOnDestroy()
                (argument as NavController).popBackStack()
            }

            1 -> {
                (target as SettingsViewModel).emitOnDestroy()
                (argument as NavController).navigateUp()
            }

            else -> {
                val navController = (target as PluginLandingFragment).navController
                // Each handled route becomes a route_cdf link on the fragment's controller; TenDay
                // passes its location as text, SaveLocation as Gson JSON, and other routes do
                // nothing.
                when (val route = argument as WeatherNavRoute) {
                    is WeatherNavRoute.Settings -> {
                        navController.navigate("route_cdf?page=weather_settings&extra=" + route.extra?.name)
                    }

                    is WeatherNavRoute.TenDay -> {
                        navController.navigate("route_cdf?page=10_Day_Details&extra=" + route.location)
                    }

                    is WeatherNavRoute.SaveLocation -> {
                        navController.navigate(
                            "route_cdf?page=saved_location&location=" + Gson().toJson(
                                route.location
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

}
