/*
 * Holds the temperature unit list for the settings screen and keeps it matched to the stored
 * preference. The list is built from showFahrenheitValues at construction. It is rebuilt whenever
 * the preference listener sees its key change, so writes from any caller update the screen. The
 * listener is registered in init and removed in onCleared.
 */
package com.cylara.news.ui.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.core.SharedPreferenceStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TemperatureUnitViewModel @Inject constructor(
    val preferenceStorage: PreferenceStorage,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
    private val mutableState = MutableStateFlow(buildItems())
    val state: StateFlow<List<Pair<Boolean, TemperatureUnitType>>> = mutableState

    /**
     * true means is currently selected
     */
    private fun buildItems(): List<Pair<Boolean, TemperatureUnitType>> {
        return buildList {
            // One flag is read, then negated for the second entry. With showFahrenheitValues false
            // the list is [(false, FAHRENHEIT), (true, CELSIUS)].
            add(preferenceStorage.showFahrenheitValues to TemperatureUnitType.FAHRENHEIT)
            add(!preferenceStorage.showFahrenheitValues to TemperatureUnitType.CELSIUS)
        }
    }

    /**
     * This must stay above the init block, because initializers and init run in source order;
     * registering earlier would pass null.
     */
    private val listener = TemperatureUnitPreferenceListener(this)

    init {
        (preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(listener)
    }

    override fun onCleared() {
        (preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(listener)
    }

    private class TemperatureUnitPreferenceListener(
        val viewModel: TemperatureUnitViewModel,
    ): SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Only a change to showFahrenheitValues (key "temperature_value") rebuilds the list; all
         * other keys are ignored.
         */
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            when (key) {
                "temperature_value" -> {

                    viewModel.viewModelScope.launch {
                        // A state flow drops a list equal to its current one, so rewriting the
                        // same unit causes no recomposition.
                        viewModel.mutableState.emit(viewModel.buildItems())
                    }
                }
            }
        }
    }
}
