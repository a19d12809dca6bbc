package com.cylara.news.ui.weather.alerts

import androidx.lifecycle.ViewModel
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The weather alerts of the saved locations. */
@HiltViewModel
class WeatherAlertsViewModel @Inject constructor(
    private val twcAlertsManager: TwcAlertsManager,
) : ViewModel() {

    /** Registers the saved locations' alerts again, once the locations changed. */
    fun updateAlertSubscription() = twcAlertsManager.updateAlertSubscription()
}
