/*
 * Replays a drawEdgeLabels call from the stored items, selected index and range, so the Compose
 * runtime can rerun it with a new Composer.
 */
package com.cylara.news.ui.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RadarScrubberLambda implements Function2 {
    /**
     * Set by the caller, but both switch branches call drawEdgeLabels with the same values, so
     * kind has no effect on the output.
     */
    public final int kind;
    public final List items;
    public final int selectedIndex;
    public final ClosedFloatingPointRange range;
    public final int changedFlags;

    public RadarScrubberLambda(List list, int selectedIndex, ClosedFloatingPointRange range, int changedFlags, int kind) {
        this.kind = kind;
        this.items = list;
        this.selectedIndex = selectedIndex;
        this.range = range;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is forced on before updateChangedFlags, and the Integer from the runtime
                // is unboxed only so that a null fails at once.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RadarScrubberKt.drawEdgeLabels(this.items, this.selectedIndex, this.range, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RadarScrubberKt.drawEdgeLabels(this.items, this.selectedIndex, this.range, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
