package com.cylara.news.viewmodel

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Asynchronous current location update */
internal class CurrentLocationRequest(
        private val location: Location?, private val viewModel: LocationViewModel,
        private val callback: ((Boolean) -> Unit)?) {

    /**
     * Execute the current location update request in an existing coroutine scope. On completion,
     * notify the calling thread what happened using the delegate.
     */
    suspend fun run(scope: CoroutineScope) {
        // If the provided location was null we must be deleting it
        if(location == null) {
            // Runs in the caller's coroutine before anything is dispatched, so the database change
            // is finished by the time the callback fires.
            viewModel.locationDao.clearCurrentLocation()
        }
        else {
            viewModel.locationDao.updateCurrentLocationFromBackground(location, viewModel.configUtils, viewModel.apiClient, true)
        }
        // The callback runs on the main thread and receives true when a location was stored, or
        // false when it was cleared.
        scope.launch(Dispatchers.Main) {
            callback?.invoke(location != null)
        }
    }
}
