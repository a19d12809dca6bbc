package com.cylara.news.weather.twcalerts

/** Registers (or unregisters) this device for weather alerts on the saved locations. */
interface TwcAlertsManager {
    fun updateAlertSubscription()
}
