/*
 * Restarts WeatherDetailItem with the seven display arguments of an earlier call. These are the
 * column count, two texts, the modifier, the horizontal arrangement, and the value and unit
 * strings, forwarded in constructor order with the composer and two masks appended.
 */
package com.cylara.news.ui.weather.currentcondition;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsRowLambda
        implements Function2 {
    public final int columnCount;

    public final String primaryText;

    public final String secondaryText;

    public final Modifier modifier;

    public final Arrangement.Horizontal horizontalArrangement;

    public final String value;

    public final String unit;

    public final int changedFlags;

    public final int flags;

    /**
     * The four String parameters share a type, so their order here must match the call in invoke
     * exactly; swapping two would still compile but would show the wrong text.
     */
    public CurrentConditionsRowLambda(int columnCount, String primaryText, String secondaryText, Modifier modifier, Arrangement.Horizontal horizontalArrangement, String value, String unit, int changedFlags, int flags) {
        this.columnCount = columnCount;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.value = value;
        this.unit = unit;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORing in 1 sets the low bit, turning 4 into 5 before updateChangedFlags; flags is
        // forwarded unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        CurrentConditionsKtKt.WeatherDetailItem(this.columnCount, this.primaryText, this.secondaryText, this.modifier, this.horizontalArrangement, this.value, this.unit, composer, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
