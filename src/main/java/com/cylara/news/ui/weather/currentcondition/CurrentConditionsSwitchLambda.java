/*
 * Restarts one of two current-conditions composables for the same UI model, chosen by the kind the
 * caller passes: 0 re-runs ConditionsContent and any other value re-runs ConditionsSummary.
 */
package com.cylara.news.ui.weather.currentcondition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsSwitchLambda
        implements Function2 {
    /**
     * Selector supplied as the constructor's last argument; unlike the UI model, it is never
     * passed on to the composable.
     */
    public final int kind;

    public final CurrentConditionsUIModel uiModel;

    public final int changedFlags;

    public CurrentConditionsSwitchLambda(CurrentConditionsUIModel uiModel, int changedFlags, int kind) {
        this.kind = kind;
        this.uiModel = uiModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                CurrentConditionsKtKt.ConditionsContent(this.uiModel, composer, updatedFlags);
                return Unit.INSTANCE;
        }
        // Reached for every kind except 0, including negative values; the mask gets the same
        // low-bit handling as the first branch.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        CurrentConditionsKtKt.ConditionsSummary(this.uiModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
