/*
 * Captures the full argument set of one ForecastScreen call and replays it on demand with the
 * composer passed to invoke. Unlike ForecastScreenLayout, it also carries a SettingsViewModel and
 * has no kind branch, so each invoke makes the same call.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastScreenWithSettings implements Function2 {
    public final ScrollState scrollState;
    public final ComposeWeatherViewModel viewModel;
    public final LocationViewModel locationViewModel;
    public final HourlyViewModel hourlyViewModel;
    public final MapViewModel mapViewModel;
    public final ForecastUiModel uiModel;
    public final SettingsViewModel settingsViewModel;
    public final Fragment fragment;
    /**
     * Only this stored value reaches ForecastScreen. The flags argument of invoke is cast and
     * dropped.
     */
    public final int changedFlags;

    public ForecastScreenWithSettings(ScrollState scrollState, ComposeWeatherViewModel viewModel, LocationViewModel locationViewModel, HourlyViewModel hourlyViewModel, MapViewModel mapViewModel, ForecastUiModel uiModel, SettingsViewModel settingsViewModel, Fragment fragment, int changedFlags) {
        this.scrollState = scrollState;
        this.viewModel = viewModel;
        this.locationViewModel = locationViewModel;
        this.hourlyViewModel = hourlyViewModel;
        this.mapViewModel = mapViewModel;
        this.uiModel = uiModel;
        this.settingsViewModel = settingsViewModel;
        this.fragment = fragment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Setting bit 0 first turns, for instance, a stored 4 into 5 before updateChangedFlags
        // adjusts it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Argument order follows ForecastScreen's parameter list, with settingsViewModel between
        // the ui model and the fragment, then the composer and the flags.
        ForecastScreenKt.ForecastScreen(this.scrollState, this.viewModel, this.locationViewModel, this.hourlyViewModel, this.mapViewModel, this.uiModel, this.settingsViewModel, this.fragment, composer, flags);
        return Unit.INSTANCE;
    }
}
