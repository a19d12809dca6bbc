/*
 * Replays one of two row composables that share an index, a count, a label and a modifier. The
 * constructor chosen fixes kind, and kind in turn tells invoke what type target holds: an
 * Arrangement.Horizontal for AlertCountRow, or a TenDayConditionVM.Companion whose IconLabelRow is
 * called. The arguments reach the two functions in different orders.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.tenday.TenDayConditionVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastPanelContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Shared slot for the kind-specific receiver. invoke casts it without checking, so it must
     * match kind, which the two constructors guarantee by setting both together.
     */
    public final Object target;
    public final int index;
    public final int count;
    public final String label;
    public final int changedFlags;

    public ForecastPanelContent(Modifier modifier, Arrangement.Horizontal horizontal, int index, int count, String label, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.target = horizontal;
        this.index = index;
        this.count = count;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the same values as the other constructor in a different order, with modifier last, and
     * sets kind to 1.
     */
    public ForecastPanelContent(TenDayConditionVM.Companion companion, int index, int count, String label, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.target = companion;
        this.index = index;
        this.count = count;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WeatherAlertsViewKt.AlertCountRow(this.modifier, (Arrangement.Horizontal) this.target, this.index, this.count, this.label, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((TenDayConditionVM.Companion) this.target).IconLabelRow(this.index, this.count, this.label, this.modifier, composer, flags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
