/*
 * Restarts CurrentTemperature for one current-conditions UI model and padding value, forwarding
 * the composer given to invoke.
 */
package com.cylara.news.ui.weather.currentcondition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsModelLambda
        implements Function2 {
    public final CurrentConditionsUIModel uiModel;

    public final float padding;

    public final int changedFlags;

    public final int flags;

    public CurrentConditionsModelLambda(CurrentConditionsUIModel uiModel, float padding, int changedFlags, int flags) {
        this.uiModel = uiModel;
        this.padding = padding;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The changed mask gains its low bit, so 2 becomes 3 before updateChangedFlags; the second
        // mask, flags, reaches CurrentTemperature exactly as it was captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        CurrentConditionsKtKt.CurrentTemperature(this.uiModel, this.padding, composer, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
