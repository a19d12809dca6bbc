/*
 * Watches shared preferences for the temperature setting and, on each change to that key, launches
 * a coroutine in the view model's scope to react to it.
 */
package com.cylara.news.ui.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

public final class TemperatureUnitPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final TemperatureUnitViewModel viewModel;

    public TemperatureUnitPreferenceListener(TemperatureUnitViewModel temperatureUnitViewModel) {
        this.viewModel = temperatureUnitViewModel;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key or any other key is ignored; the hash comparison only short-circuits before
        // equals confirms the exact key.
        if (str != null && str.hashCode() == -824126746 && str.equals("temperature_value")) {
            BuildersKt.c(ViewModelKt.getViewModelScope(this.viewModel), null, null, new TemperatureUnitViewModel$listener$1$1(this.viewModel, null), 3);
        }
    }
}
