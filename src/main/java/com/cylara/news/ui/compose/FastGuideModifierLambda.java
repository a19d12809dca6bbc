/*
 * Keeps a long value, a Modifier and a changed mask, and calls FastGuideIndicator again with them
 * when invoked with a Composer.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FastGuideModifierLambda implements Function2 {
    public final long value;
    public final Modifier modifier;
    public final int changed;

    public FastGuideModifierLambda(long j2, Modifier modifier, int i) {
        this.value = j2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer parameter is unboxed and discarded; the stored mask, with its lowest bit
        // set, goes through updateChangedFlags instead.
        FastGuideViewKt.FastGuideIndicator(this.value, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
