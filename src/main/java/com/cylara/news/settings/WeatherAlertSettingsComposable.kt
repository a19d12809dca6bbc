/*
 * Shows the weather alert settings detail without its title, inside a WeatherScope built on a
 * freshly remembered NavController; the skip-to-forecast and back callbacks do nothing.
 */
package com.cylara.news.settings

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import com.cylara.news.ui.settings.SettingsDetails
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherSettingsDetail

internal val WeatherAlertSettingsComposable: @Composable () -> Unit = {
    val navController = rememberNavController()

    with(WeatherScope(navController)) {
        val details = WeatherSettingsDetail.Alerts
        SettingsDetails(weatherSettingsDetail = details, showTitle = false, onSkipToForecast = {}, onBackClicked = {})
    }
}
