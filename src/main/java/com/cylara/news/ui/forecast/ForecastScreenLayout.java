/*
 * Replays the forecast screen body for one of two form factors. kind 0 calls MobileView and any
 * other kind calls TabletView. Both get the same scroll state, four view models, ui model and host
 * fragment, so one captured argument set serves both layouts. Changed flags get bit 0 set and pass
 * through updateChangedFlags before each call.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastScreenLayout implements Function2 {
    /**
     * Branch selector, set from the constructor's last parameter. Only 0 picks the mobile layout.
     */
    public final int kind;
    public final ScrollState scrollState;
    public final ComposeWeatherViewModel viewModel;
    public final LocationViewModel locationViewModel;
    public final HourlyViewModel hourlyViewModel;
    public final MapViewModel mapViewModel;
    public final ForecastUiModel uiModel;
    /**
     * Passed along to the layout composable untouched. This class never reads it.
     */
    public final Fragment fragment;
    /**
     * Stored changed flags of the original call. invoke reuses these, not the flags it receives.
     */
    public final int changedFlags;

    public ForecastScreenLayout(ScrollState scrollState, ComposeWeatherViewModel viewModel, LocationViewModel locationViewModel, HourlyViewModel hourlyViewModel, MapViewModel mapViewModel, ForecastUiModel uiModel, Fragment fragment, int changedFlags, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
        this.viewModel = viewModel;
        this.locationViewModel = locationViewModel;
        this.hourlyViewModel = hourlyViewModel;
        this.mapViewModel = mapViewModel;
        this.uiModel = uiModel;
        this.fragment = fragment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForecastScreenKt.MobileView(this.scrollState, this.viewModel, this.locationViewModel, this.hourlyViewModel, this.mapViewModel, this.uiModel, this.fragment, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Same argument list as the mobile branch, so adding a parameter to one layout
                // needs a matching change here and in the constructor.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForecastScreenKt.TabletView(this.scrollState, this.viewModel, this.locationViewModel, this.hourlyViewModel, this.mapViewModel, this.uiModel, this.fragment, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
