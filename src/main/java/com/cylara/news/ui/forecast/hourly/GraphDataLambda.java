/*
 * Restart callback that redraws one of two hourly graph items from captured points, values and a
 * selected index. Kind 0 calls FeelsLikeItem and any other kind calls HumidityGraphItem. Both
 * targets take the same three data arguments plus the Composer and flags, so only the callee
 * differs.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GraphDataLambda implements Function2 {
    public final int kind;
    public final List points;
    /**
     * Declared as List, but the constructor only accepts an ArrayList. That is why invoke can cast
     * it back to ArrayList without failing.
     */
    public final List values;
    /**
     * Passed unchanged to the graph item, with no range check here.
     */
    public final int selectedIndex;
    public final int changedFlags;

    public GraphDataLambda(List points, ArrayList values, int selectedIndex, int changedFlags, int kind) {
        this.kind = kind;
        this.points = points;
        this.values = values;
        this.selectedIndex = selectedIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Flags are forwarded with the lowest bit set after updateChangedFlags. The
                // Integer argument is only type-checked.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int selectedIndex = this.selectedIndex;
                ArrayList values = (ArrayList) this.values;
                FeelsLikeGraphKt.FeelsLikeItem(this.points, values, selectedIndex, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int selectedIndex = this.selectedIndex;
                ArrayList values = (ArrayList) this.values;
                HumidityGraphKt.HumidityGraphItem(this.points, values, selectedIndex, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
