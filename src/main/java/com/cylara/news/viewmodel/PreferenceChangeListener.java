/*
 * Shared preferences listener that serves two view models, selected by kind. Kind 0 treats the
 * view model as a ComposeWeatherViewModel and any other value as a MapViewModel. Each changed key
 * is matched first by hash code and then by equals. The matching setting is reread from that view
 * model's preference storage and passed to the matching LiveData field through i. Null keys and
 * unlisted keys are ignored.
 */
package com.cylara.news.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.cylara.news.ui.forecast.WeatherModule;

import java.util.Set;

import kotlin.collections.EmptySet;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must agree with the view model's actual type, because every branch casts to it and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final ViewModel viewModel;

    public PreferenceChangeListener(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        switch (this.kind) {
            case 0:
                if (key != null) {
                    // The hash switch narrows the candidates and equals rules out other strings
                    // with the same hash. The three temperature and condition keys break out of
                    // the switch to reach the coroutine launch in the view model scope. The layout
                    // and onboarding keys, and any unmatched key, return before that launch.
                    switch (key.hashCode()) {
                        case -824126746:
                            // A different string that shares this hash returns without doing any
                            // work.
                            if (!key.equals("temperature_value")) return;
                            break;
                        case -219886919:
                            if (!key.equals("pref_current_condition")) return;
                            break;
                        case 799405631:
                            if (!key.equals("pref_current_condition_icon")) return;
                            break;
                        case 1636637743:
                            if (key.equals("pref_weather_default_layout")) {
                                ComposeWeatherViewModel viewModel = (ComposeWeatherViewModel) this.viewModel;
                                LiveData liveData = viewModel.weatherModules;
                                WeatherModule.Companion.getClass();
                                // Rebuilds the module list from the stored default layout names
                                // rather than from the preferences argument.
                                liveData.i(WeatherModule.Companion.fromModuleNames(viewModel.preferenceStorage.getDefaultLayoutList()));
                            }
                            return;
                        case -539212062:
                            if (key.equals("pref_weather_onboarding")) {
                                ((ComposeWeatherViewModel) this.viewModel).weatherOnboarding.i(Boolean.TRUE);
                            }
                            return;
                        default:
                            return;
                    }
                    // Temperature unit or current condition settings changed.
                    BuildersKt.c(ViewModelKt.getViewModelScope((ComposeWeatherViewModel) this.viewModel), Dispatchers.b, null, new ComposeWeatherViewModel$listener$1$1((ComposeWeatherViewModel) this.viewModel, null), 2);
                }
                break;
            default:
                if (key != null) {
                    // Map keys reread only the changed setting from storage; any other key falls
                    // out of the switch with no effect.
                    switch (key.hashCode()) {
                        case -861322425:
                            if (key.equals("SELECTED_OVERLAYS")) {
                                // A null set from storage is replaced with EmptySet, so the value
                                // passed on is never null.
                                Set overlays = ((MapViewModel) this.viewModel).preferenceStorage.getSelectedOverlays();
                                ((MapViewModel) this.viewModel).selectedOverlays.i(overlays == null ? EmptySet.INSTANCE : overlays);
                            }
                            break;
                        case 991263837:
                            // The map type, layer and auto-play values all come from preference
                            // storage rather than from the preferences argument passed in.
                            if (key.equals("MAP_TYPE")) {
                                ((MapViewModel) this.viewModel).mapType.i(((MapViewModel) this.viewModel).preferenceStorage.getSelectedMapType());
                            }
                            break;
                        case 931824269:
                            if (key.equals("SELECTED_LAYER")) {
                                ((MapViewModel) this.viewModel).selectedLayer.i(((MapViewModel) this.viewModel).preferenceStorage.getSelectedRadarLayerName());
                            }
                            break;
                        case -1232830289:
                            if (key.equals("pref_auto_play_radar")) {
                                ((MapViewModel) this.viewModel).autoPlayRadar.i(((MapViewModel) this.viewModel).preferenceStorage.getAutoPlayRadar());
                            }
                            break;
                    }
                }
                break;
        }
    }
}
