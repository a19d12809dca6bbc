/*
 * Stores every argument of one BasicCard call and repeats that call when invoked with a Composer.
 * The card is drawn again with the same modifier, dimension, content slots, flag and colors.
 */
package com.cylara.news.ui.compose;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BasicCardLambda implements Function2 {
    public final Modifier modifier;
    public final float dimension;
    public final Function3 firstContent;
    public final boolean flag;
    public final CardColors colors;
    public final Function3 secondContent;
    /**
     * The stored call's changed mask; invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed on unchanged as the last argument, after the flags.
     */
    public final int defaults;

    public BasicCardLambda(Modifier modifier, float dimension, Function3 firstContent, boolean flag, CardColors colors, Function3 secondContent, int changed, int defaults) {
        this.modifier = modifier;
        this.dimension = dimension;
        this.firstContent = firstContent;
        this.flag = flag;
        this.colors = colors;
        this.secondContent = secondContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but ignored; only the stored masks reach BasicCard.
        BasicCardKt.BasicCard(this.modifier, this.dimension, this.firstContent, this.flag, this.colors, this.secondContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
