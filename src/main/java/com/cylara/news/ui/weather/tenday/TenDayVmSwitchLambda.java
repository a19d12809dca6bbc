/*
 * Restarts one of two ten-day composables for the same view model: kind 0 re-runs FullForecast and
 * any other value re-runs DayTemperatureRange.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TenDayVmSwitchLambda implements Function2 {
    public final int kind;

    public final TenDayVM viewModel;

    public final int changedFlags;

    public TenDayVmSwitchLambda(TenDayVM viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only 0 selects FullForecast; the constructor does not check kind, so 1, 2 or -1 all
        // reach DayTemperatureRange with the same low-bit mask handling.
        switch (kind) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                TenDayDetailsKt.FullForecast(this.viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        TenDayForecastKt.DayTemperatureRange(this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
