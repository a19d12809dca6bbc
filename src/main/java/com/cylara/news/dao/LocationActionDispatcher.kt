/*
 * Wraps three callbacks as classes: a suspend function that refreshes the stored current location
 * from a device fix, an activity-result handler that continues into the background-permission
 * flow, and a semantics block for a location row. Each class only holds the values it was built
 * with and forwards them when invoked, so none keeps state between calls.
 */
package com.cylara.news.dao

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.network.api.ApiClient
import com.cylara.news.ui.locations.handleBackgroundPermission

class LocationActionDispatcher(
    private val action: LocationDao_Impl,
    private val location: Location,
    private val configUtils: ConfigUtils,
    private val apiClient: ApiClient,
    private val shouldAdd: Boolean,
) : suspend () -> com.cylara.news.model.room.Location? {
    /**
     * Forwards location, configUtils and apiClient unchanged, and passes shouldAdd as the
     * isUpdatePositionOrSaveTwc flag. The result is whatever that call returns, null included. It
     * must run in a coroutine because the target suspends.
     */
    override suspend fun invoke(): com.cylara.news.model.room.Location? =
        action.updateCurrentLocationFromBackground(
            location = location,
            configUtils = configUtils,
            sdk = apiClient,
            isUpdatePositionOrSaveTwc = shouldAdd,
        )
}

class OnResult(
    private val shouldAddLocation: Boolean,
    private val context: Context,
    private val onResult: (Boolean) -> Unit,
    private val showSettingsDialog: MutableState<Boolean>,
    private val dismissInitLocationServices: MutableState<Boolean>,
) : (ActivityResult) -> Unit {
    /**
     * Any result code other than RESULT_OK, a cancel included, ends here without calling onResult
     * or touching either dialog state.
     */
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // shouldAddLocation goes in as isEnabled, showSettingsDialog as showRationale and
            // dismissInitLocationServices as showDialog, so the permission handler decides which
            // dialog flag to set.
            handleBackgroundPermission(
                isEnabled = shouldAddLocation,
                context = context,
                onResult = onResult,
                showRationale = showSettingsDialog,
                showDialog = dismissInitLocationServices,
            )
        }
    }
}

class Semantics(
    private val checkCurrentPosition: Boolean,
    private val header: com.cylara.news.model.room.Location,
    private val locationName: String,
    private val enter: String,
    private val end: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * With checkCurrentPosition false the state description is enter, even on the current-location
     * row; only both conditions true pick locationName. The content description is end in every
     * case.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics[SemanticsProperties.StateDescription] =
            if (checkCurrentPosition && header.isCurrentLocation()) locationName else enter
        semantics.contentDescription = end
    }
}
