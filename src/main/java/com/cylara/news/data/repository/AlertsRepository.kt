package com.cylara.news.data.repository

import androidx.lifecycle.LiveData
import com.cylara.news.PreferenceStorage
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The saved places' weather alert switches, and this device's alert registration for them. Writes
 * and syncs run one at a time, in order, so a sync sees every switch stored before it.
 */
class AlertsRepository @Inject constructor(
    private val twcAlertsManager: TwcAlertsManager,
    private val preferenceStorage: PreferenceStorage,
) {
    private val locationDao = NbcRoomDatabase.getInstance().locationDao()
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    fun observeLocations(): LiveData<ArrayList<Location>> = locationDao.observeFavoriteLocations()

    /** Stores one place's alert switches. */
    fun update(location: Location) {
        scope.launch { locationDao.updateLocation(location) }
    }

    /** Registers this device for the alerts switched on, or drops its registration when none is. */
    fun sync() {
        scope.launch {
            preferenceStorage.isAlertsEnabled = locationDao.getSavedLocations().any { it.hasAlerts() }
            twcAlertsManager.updateAlertSubscription()
        }
    }
}
