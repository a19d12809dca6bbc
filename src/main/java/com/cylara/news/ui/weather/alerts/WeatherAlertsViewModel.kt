package com.cylara.news.ui.weather.alerts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cylara.news.data.repository.AlertsRepository
import com.cylara.news.model.room.Location
import com.cylara.news.ui.locations.Alert
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The weather alerts of the saved locations. */
@HiltViewModel
class WeatherAlertsViewModel @Inject constructor(
    private val twcAlertsManager: TwcAlertsManager,
    val alertsRepository: AlertsRepository,
) : ViewModel() {

    /** One entry per saved location, with its alert switches; null until the locations have loaded. */
    var alerts by mutableStateOf<List<LocationAlert>?>(null)
        private set

    private val expandedPlaces = mutableSetOf<String?>()

    private val observer = Observer<ArrayList<Location>> { locations ->
        alerts = locations.map { LocationAlert(System.currentTimeMillis(), it, null, it.placeId in expandedPlaces, null) }
    }

    private val locations = alertsRepository.observeLocations().also { it.observeForever(observer) }

    override fun onCleared() = locations.removeObserver(observer)

    fun toggleExpanded(alert: LocationAlert, expanded: Boolean) {
        if (expanded) expandedPlaces += alert.location.placeId else expandedPlaces -= alert.location.placeId
        alerts = alerts?.map { if (it === alert) it.copy(expanded = expanded) else it }
    }

    /** Flips one alert switch of a location and stores it; the registration follows on [AlertsRepository.sync]. */
    fun updateAlert(alert: LocationAlert, set: SetAlerts) {
        val enabled = !set.enabled
        alertsRepository.update(alert.location.copy().apply {
            when (set.alert) {
                Alert.SEVERE_WEATHER -> isNWSAlertOn = enabled
                Alert.LIGHTNING -> isLightningAlertOn = enabled
                Alert.PRECIPITATION -> isPrecipitationAlertOn = enabled
                Alert.STATION_ALERTS -> Unit
            }
        })
    }

    /** Registers the saved locations' alerts again, once the locations changed. */
    fun updateAlertSubscription() = twcAlertsManager.updateAlertSubscription()
}
