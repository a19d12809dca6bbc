/*
 * Replays a screen-level composable with a stored modifier and weather view model. Kind 0 shows
 * the location prompt, while kind 1 and every other value show TenDayForecastScreen, so only 0
 * differs in outcome.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.tenday.TenDayForecastKt;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastScreenContent implements Function2 {
    /**
     * Taken from the constructor's last parameter. There is no range check, so any value other
     * than 0 falls to the ten-day screen.
     */
    public final int kind;
    public final Modifier modifier;
    public final ComposeWeatherViewModel viewModel;
    public final int changedFlags;

    public ForecastScreenContent(Modifier modifier, ComposeWeatherViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                // The passed-in flags are only cast, which throws if they are null or not an
                // Integer. The stored changedFlags drive the call.
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Bit 0 is set before the value goes through updateChangedFlags, so a stored 0
                // becomes 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForecastScreenKt.showLocationPrompt(this.modifier, this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TenDayForecastKt.TenDayForecastScreen(this.modifier, this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TenDayForecastKt.TenDayForecastScreen(this.modifier, this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
