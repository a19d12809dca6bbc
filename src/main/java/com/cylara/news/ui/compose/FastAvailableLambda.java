/*
 * Captures a FastAvailableOn value, a flag and a changed mask, and renders FastAvailableOnSection
 * with them when invoked with a Composer.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.network.model.FastAvailableOn;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FastAvailableLambda implements Function2 {
    public final FastAvailableOn availableOn;
    public final boolean flag;
    public final int changed;

    public FastAvailableLambda(FastAvailableOn availableOn, boolean flag, int changed) {
        this.availableOn = availableOn;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed and dropped. The stored changed mask gets bit 0 set and
        // goes through updateChangedFlags, so the call carries the stored mask rather than the
        // caller's.
        FastAvailableViewKtKt.FastAvailableOnSection(this.availableOn, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
