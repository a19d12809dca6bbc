/*
 * Holds the title, Modifier, LazyListState, dimension, callback and two masks of one
 * HorizontalScrollScaffold call, and makes that call again when invoked with a Composer.
 */
package com.cylara.news.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HorizontalScrollLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    /**
     * The same LazyListState instance is handed to the scaffold on every call.
     */
    public final LazyListState listState;
    public final float dimension;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    public HorizontalScrollLambda(String str, Modifier modifier, LazyListState lazyListState, float f2, Function1 function1, int i, int i2) {
        this.title = str;
        this.modifier = modifier;
        this.listState = lazyListState;
        this.dimension = f2;
        this.callback = function1;
        // The changed mask; invoke sets bit 0 before updateChangedFlags.
        this.changed = i;
        // A second mask, forwarded unchanged as the last argument.
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but not used.
        HorizontalScrollScaffoldKt.HorizontalScrollScaffold(this.title, this.modifier, this.listState, this.dimension, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
