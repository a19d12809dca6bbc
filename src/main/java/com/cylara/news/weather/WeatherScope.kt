/*
 * Holds the weather tab's NavController and container id, and exposes the most recently
 * constructed instance globally.
 */
package com.cylara.news.weather

import androidx.navigation.NavController
import com.cylara.news.R

class WeatherScope(navController: NavController, containerId: Int = R.id.weather_tab) {

	val navController: NavController

	val containerId: Int

	init {
		this.navController = navController
		this.containerId = containerId
		// Each new construction replaces the instance returned by getScope.
		instance = this
	}

	companion object {

		private var instance: WeatherScope? = null

		fun getScope(): WeatherScope {
			// This throws until at least one WeatherScope has been constructed.
			return instance ?: throw UninitializedPropertyAccessException("lateinit property scope has not been initialized")
		}
	}
}
