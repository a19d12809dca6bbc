/*
 * Restarts one of two composables from a single class: kind 0 re-runs ShimmerTextBlock in a column
 * scope, and kind 1 re-runs ConditionsCard for a ten-day condition. Each constructor fixes kind
 * and the matching type of scope together, which is what lets invoke cast scope without checking
 * it.
 */
package com.cylara.news.ui.weather;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.tenday.TenDayConditionVM;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherShimmerOrTenDayLambda implements Function2 {
    // 0: shimmer text block, 1: ten-day conditions card
    public final int kind;

    /**
     * Holds ColumnScopeInstance.INSTANCE when kind is 0 and the TenDayConditionVM when kind is 1;
     * it is typed Object so that both fit.
     */
    public final Object scope;

    public final Modifier modifier;

    public final int changedFlags;

    public final int index;

    public WeatherShimmerOrTenDayLambda(Modifier modifier, int changedFlags, int index) {
        this.kind = 0;
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        this.scope = columnScope;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    public WeatherShimmerOrTenDayLambda(TenDayConditionVM scope, Modifier modifier, int changedFlags, int index) {
        this.kind = 1;
        this.scope = scope;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only kind 0 takes the shimmer branch; every other value falls through to ConditionsCard,
        // which is where the second constructor's 1 lands.
        switch (kind) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                Modifier modifier = this.modifier;
                WeatherShimmerKtKt.ShimmerTextBlock((ColumnScope) this.scope, modifier, composer, updatedFlags, this.index);
                return Unit.INSTANCE;
        }
        // Same mask handling as the shimmer branch: the low bit is ORed in, so 2 becomes 3 before
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        TenDayConditionVM tenDayConditionVM = (TenDayConditionVM) this.scope;
        Modifier modifier = this.modifier;
        TenDayDetailsKt.ConditionsCard(tenDayConditionVM, modifier, composer, updatedFlags, this.index);
        return Unit.INSTANCE;
    }
}
