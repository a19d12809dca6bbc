/*
 * Calls either BasicCardDivider or LayerTransparency again. The Modifier constructor sets variant
 * 0 and the Function1 constructor sets variant 1, with argument holding that object. The two ints
 * swap roles: the divider uses firstInt as its changed mask and secondInt as a trailing mask,
 * while LayerTransparency takes firstInt as a value and secondInt as its mask.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.radar.settings.LayerPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayerPageLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final int firstInt;
    public final Object argument;
    public final int secondInt;

    /**
     * The parameter order (firstInt, secondInt, function1) differs from the Modifier constructor's
     * (modifier, firstInt, secondInt).
     */
    public LayerPageLambda(int firstInt, int secondInt, Function1 function1) {
        this.variant = 1;
        this.firstInt = firstInt;
        this.argument = function1;
        this.secondInt = secondInt;
    }

    public LayerPageLambda(Modifier modifier, int firstInt, int secondInt) {
        this.variant = 0;
        this.argument = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // BasicCardDivider takes the Modifier first, then the Composer, the flags and the
                // defaults mask.
                BasicCardKt.BasicCardDivider((Modifier) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is dropped; secondInt is the mask here and gets bit 0 set.
                LayerPageKt.LayerTransparency(this.firstInt, (Function1) this.argument, composer2, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
        }
    }
}
