/*
 * Builds the list of alert toggles for one saved location. The constructor copies the shared
 * default alerts and adds a station alert only for a station location with a station tag. It then
 * sets each alert's enabled flag from the location's stored switches or from the station state.
 */
package com.cylara.news.ui.weather.usecase.data

import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.data.room.model.Tag
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isStationLocation
import com.cylara.news.ui.locations.Alert
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.locations.alerts as defaultAlerts

data class LocationAlert(
    val updated: Long,
    val location: Location,
    var tag: Tag?,
    var expanded: Boolean,
    var isStationAlertOn: Boolean?
) {
    val alerts: List<SetAlerts>

    init {
        // Copy the defaults so enabling an alert here does not change the shared list
        val alertList = defaultAlerts.map { it.copy() }.toMutableList()

        // Both checks must pass. Otherwise tag is set to null, so the loop below finds no tag for
        // a non-station location.
        if (location.isStationLocation() && tag != null && tag?.isStation == true) {
            alertList.add(
                SetAlerts(
                    Alert.STATION_ALERTS,
                    0,
                    0,
                    titleText = tag?.titleText ?: "",
                    descriptionText = tag?.descriptionText ?: "",
                    trackingValue = WeatherActionName.WEATHER_EXPERTS
                )
            )
        } else
            tag = null

        for (alert in alertList) {
            alert.enabled =
                when (alert.alert) {
                    Alert.SEVERE_WEATHER -> {
                        location.isNWSAlertOn
                    }

                    Alert.LIGHTNING -> {
                        location.isLightningAlertOn
                    }

                    Alert.PRECIPITATION -> {
                        location.isPrecipitationAlertOn
                    }

                    else -> {
                        // This covers the station alert and any kind other than the three above.
                        // An explicit isStationAlertOn wins, so false turns the alert off even
                        // when the tag is enabled. When isStationAlertOn is null, the tag's
                        // enabled flag is used, and false when there is no tag.
                        isStationAlertOn ?: (tag?.enabled ?: false)
                    }
                }

        }
        alerts = alertList
    }
}
