/*
 * Replays one of two forecast header composables with the same ui model and view model: kind 0
 * runs showBreakingNews and any other kind runs showCurrentConditions. Both paths build the
 * changed flags the same way, so only kind decides which composable renders.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastHeaderContent implements Function2 {
    /**
     * Selects the branch in invoke. It is set from the constructor's last parameter, not its
     * first.
     */
    public final int kind;
    public final ForecastUiModel uiModel;
    public final ComposeWeatherViewModel viewModel;
    public final int changedFlags;

    public ForecastHeaderContent(ForecastUiModel uiModel, ComposeWeatherViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.uiModel = uiModel;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int flags;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                flags = this.changedFlags | 1;
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ForecastScreenKt.showBreakingNews(this.uiModel, this.viewModel, composer, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                flags = this.changedFlags | 1;
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ForecastScreenKt.showCurrentConditions(this.uiModel, this.viewModel, composer, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
