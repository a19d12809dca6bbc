/*
 * Restarts TenDayScreenRow for a ten-day view model, with the captured padding, spacing and click
 * callback plus the composer from invoke.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TenDayForecastLambda implements Function2 {
    public final TenDayVM viewModel;

    public final float padding;

    public final float spacing;

    public final Function0 onClick;

    public final int changedFlags;

    public TenDayForecastLambda(TenDayVM viewModel, float padding, float spacing, Function0 onClick, int changedFlags) {
        this.viewModel = viewModel;
        this.padding = padding;
        this.spacing = spacing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit is ORed in, so 10 becomes 11 before updateChangedFlags. No second mask is
        // stored, so this updated value is the only flag argument TenDayScreenRow receives.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        TenDayForecastKt.TenDayScreenRow(this.viewModel, this.padding, this.spacing, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
