/*
 * Two switch-style inputs are handled by kind. The view model is held as a plain ViewModel and
 * cast to the concrete type each branch needs, so kind 0 requires a LocationViewModel and every
 * other kind requires a TemperatureUnitViewModel.
 */
package com.cylara.news.ui.settings

import androidx.lifecycle.ViewModel
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.viewmodel.LocationViewModel

/**
 * Kind 0: location switch handler that restarts location updates.
 * Other kinds: temperature unit handler that reports and persists the selected unit.
 */
class SettingsToggleHandler(
    @JvmField val viewModel: ViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // The switch value itself is not used.
                argument as Boolean
                val locationViewModel = viewModel as LocationViewModel
                locationViewModel.gpsPermissionState.reset()
                val locationUpdateUtils = locationViewModel.locationUpdateUtils
                // The permission state is reset first, then updates are stopped and started again
                // in that order, so the restart follows the reset.
                locationUpdateUtils.stopUpdates()
                locationUpdateUtils.startUpdates()
                return Unit
            }
            else -> {
                val selected = argument as TemperatureUnitType
                val temperatureViewModel = viewModel as TemperatureUnitViewModel
                // This when is used as an expression over the enum, so it must cover every value.
                // A new unit will not compile until it is mapped here.
                val isFahrenheit = when (selected) {
                    TemperatureUnitType.CELSIUS -> false
                    TemperatureUnitType.FAHRENHEIT -> true
                }
                // Tracking happens on every selection, even when the unit does not change. For
                // example, choosing Celsius while Celsius is already stored still sends
                // TEMP_CELSIUS.
                val module = if (isFahrenheit) ActionModule.TEMP_FAHRENHEIT else ActionModule.TEMP_CELSIUS
                temperatureViewModel.analyticsManager.trackMenuClick(module.toString())
                val preferenceStorage = temperatureViewModel.preferenceStorage
                // The preference is written only when it differs, so picking the current unit
                // again leaves storage untouched.
                if (isFahrenheit != preferenceStorage.showFahrenheitValues) {
                    preferenceStorage.showFahrenheitValues = isFahrenheit
                }
                return Unit
            }
        }
    }
}
