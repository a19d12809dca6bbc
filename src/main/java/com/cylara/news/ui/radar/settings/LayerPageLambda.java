/*
 * Replays LayerTitle for one page index, passing the stored mask with bit 0 set through
 * updateChangedFlags as the changed argument.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayerPageLambda implements Function2 {
    public final int pageIndex;
    public final int changedFlags;

    public LayerPageLambda(int pageIndex, int changedFlags) {
        this.pageIndex = pageIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A null Integer makes the unboxing throw before LayerTitle is called; otherwise the value
        // is unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LayerPageKt.LayerTitle(this.pageIndex, composer, changed);
        return Unit.INSTANCE;
    }
}
