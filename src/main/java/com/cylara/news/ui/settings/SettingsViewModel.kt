/*
 * Keeps the settings menu as a StateFlow of entries and restores it from, and writes it back to,
 * SavedStateHandle under "selectedSettingsMenu", so the selected entry survives process
 * recreation. Both goTo and processNavigationArguments rebuild the list with an entry marked
 * selected, then publish it to the flow and the saved state within the same coroutine. The
 * remaining methods forward work to analytics or PreferenceStorage, or emit one-off events on
 * shared flows that keep no replay, so an event emitted while nothing collects is lost.
 */
package com.cylara.news.ui.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.BuildInfo
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val buildInfo: BuildInfo,
    val preferenceStorage: PreferenceStorage,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
    /**
     * When no saved list exists, it falls back to five entries with none selected, and the list
     * order sets the menu order.
     */
    private val mutableMenuItems = MutableStateFlow(
        savedStateHandle.get<List<SettingsMenuListItem>>("selectedSettingsMenu") ?: listOf(
            SettingsMenuListItem(
                R.string.reorder,
                R.drawable.reorder,
                WeatherSettingsDetail.Reorder,
                WeatherActionName.REORDER_FEED,
                false
            ),
            SettingsMenuListItem(
                R.string.temperature_unit,
                R.drawable.ic_tempsetting,
                WeatherSettingsDetail.Units,
                WeatherActionName.TEMPERATURE_UNIT,
                false
            ),
            SettingsMenuListItem(
                R.string.locations,
                R.drawable.ic_location,
                WeatherSettingsDetail.Locations,
                WeatherActionName.LOCATIONS,
                false
            ),
            SettingsMenuListItem(
                R.string.alerts,
                R.drawable.ic_alerts,
                WeatherSettingsDetail.Alerts,
                WeatherActionName.MANAGE_WEATHER_ALERTS,
                false
            ),
            SettingsMenuListItem(
                R.string.replay_welcome,
                R.drawable.ic_replay,
                WeatherSettingsDetail.WeatherOnboarding,
                WeatherActionName.EMPTY,
                false
            )
        )
    )

    /**
     * Read-only view of the menu, so the list is only replaced through this class.
     */
    val menuItems = mutableMenuItems.asStateFlow()

    /**
     * Set by the first processNavigationArguments call and never cleared in this class; it lives
     * only in memory, not in the saved state.
     */
    private var pending = false

    /** The dialog opened on a detail page, so leaving that page closes the dialog. */
    var openedOnDetail = false
        private set

    private val settingsChangedEvents = MutableSharedFlow<Unit>()
    /** Emits when a settings page changed what the weather screens show (the saved locations). */
    val settingsChanged: SharedFlow<Unit> = settingsChangedEvents

    private val destroyEvents = MutableSharedFlow<Boolean>()
    /**
     * Emits true each time emitOnDestroy is called.
     */
    val destroyEventsFlow: SharedFlow<Boolean> = destroyEvents

    /**
     * Tracks the tap unless the action name is EMPTY, then moves the selection to item; a null
     * item only clears the current selection. Example: with Units selected, goTo(Locations) sets
     * Units back to unselected at index 1 and marks Locations selected at index 2.
     */
    fun goTo(item: SettingsMenuListItem?) {
        item?.let {
            if (item.trackingName != WeatherActionName.EMPTY) {
                analyticsManager.trackAction(ActionModule.SETTINGS, item.trackingName)
            }
        }

        viewModelScope.launch {
            val selectedItem = mutableMenuItems.value.find { it.selected }
            val unSelected = selectedItem?.copy(selected = false)
            val mutableItems = mutableMenuItems.value
            // If no entry is selected, unSelected is null and this index of -1 is never used.
            val indexOfSelectedItem = mutableItems.indexOf(selectedItem)

            // The unselect step runs before the select step, so tapping the entry that is already
            // selected leaves it selected.
            val newList = mutableItems.toMutableList().apply {
                unSelected?.let {
                    set(indexOfSelectedItem, it)
                }
                // item is matched against the current entries with the selected flag ignored.
                item?.let {
                    set(
                        mutableItems.indexOfFirst { entry ->
                            entry.copy(selected = false) == it.copy(selected = false)
                        },
                        it.copy(selected = true)
                    )
                }
            }
            mutableMenuItems.value = newList
            // Written together with the flow, so a restored ViewModel starts with the same
            // selection.
            savedStateHandle["selectedSettingsMenu"] = newList
        }
    }

    /**
     * Emits on settingsChanged.
     */
    fun refreshLocations() {
        viewModelScope.launch { settingsChangedEvents.emit(Unit) }
    }

    fun emitOnDestroy() {
        viewModelScope.launch {
            destroyEvents.emit(true)
        }
    }

    /**
     * Persists the onboarding flag off the main call path.
     */
    fun onboardingCompleted() {
        viewModelScope.launch {
            preferenceStorage.markOnboardingWeatherCompleted()
        }
    }

    /**
     * Marks the entry whose detail matches the navigation argument as selected and records that
     * the dialog opened on a detail page. A null detail still uses up the one-time pass.
     */
    fun processNavigationArguments(detail: WeatherSettingsDetail?) {
        // Navigation arguments are only applied once.
        if (pending) {
            return
        }
        pending = true
        detail?.let { selectedSettingsItem ->
            viewModelScope.launch {
                menuItems.value.find {
                    it.detail == selectedSettingsItem
                }?.let {
                    val selectedItemIndex = mutableMenuItems.value.indexOf(it)
                    if (selectedItemIndex >= 0) {
                        // Set only when the detail matches a menu entry.
                        openedOnDetail = true
                        val list = mutableMenuItems.value.toMutableList().apply {
                            set(selectedItemIndex, get(selectedItemIndex).copy(selected = true))
                        }
                        mutableMenuItems.value = list
                        savedStateHandle["selectedSettingsMenu"] = list
                    }
                }
            }
        }
    }

    /**
     * Saves the names of reorderable modules in list order, then flags the layout as
     * user-modified, one after the other in a single coroutine. Example: A (reorderable), B (not),
     * C (reorderable) stores the names of A and C.
     */
    fun updateLayout(list: List<WeatherModule>) {
        viewModelScope.launch {
            preferenceStorage.setDefaultLayoutPreference(
                list.filter {
                    it.isReorderable
                }.map { it.moduleName }
            )
            preferenceStorage.markUserModifiedWeatherLayout()
        }
    }
}
