/*
 * Holds the hourly forecast screen's state: a Celsius flag and the selected graph type, both read
 * from stored preferences when the view model is created. The graph type is kept as Compose state.
 * onGraphTypeChanged is the single path that updates it, and it also saves the choice and reports
 * it to analytics.
 */
package com.cylara.news.weather

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.config.ConfigUtils
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HourlyViewModel @Inject constructor(
    private val preferenceStorage: PreferenceStorage, configUtils: ConfigUtils,
    @ApplicationContext appContext: Context,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
    private val _stateFlow = MutableStateFlow<Boolean?>(null)

    val stateFlow: StateFlow<Boolean?>
        get() = _stateFlow

    /**
     * This is the inverse of the stored Fahrenheit flag, read once; nothing in this class updates
     * it afterwards.
     */
    val isCelsius: LiveData<Boolean> = MutableLiveData(!preferenceStorage.showFahrenheitValues)

    val graphTypeState: MutableState<HourlyGraphType> = mutableStateOf(
        preferenceStorage.weatherHourlyGraphType?.takeIf { it.isNotEmpty() }?.let {
            // A null or empty stored name falls back to TEMP_PRECIP, but a non-empty name that
            // matches no constant makes valueOf throw IllegalArgumentException.
            HourlyGraphType.valueOf(
                it
            )
        } ?: HourlyGraphType.TEMP_PRECIP
    )

    /** Shows the chosen graph, keeps it for the next visit and reports the choice. */
    fun onGraphTypeChanged(graphType: HourlyGraphType) {
        graphTypeState.value = graphType
        // The enum name is stored so that valueOf can restore it when the view model is next
        // created.
        preferenceStorage.weatherHourlyGraphType = graphType.name
        analyticsManager.trackWeatherAction(ActionModule.HOURLY_WEATHER_DETAILS, graphType.trackingName)
    }


}
