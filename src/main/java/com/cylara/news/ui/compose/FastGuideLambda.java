/*
 * Repeats a FastGuideCell call with a stored number, float value and changed mask. The variant is
 * kept and switched on in both the constructor and invoke, but every branch does the same work, so
 * variant 0, 1 and any other value give the same result.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FastGuideLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final int number;
    public final float value;
    public final int changed;

    /**
     * The argument order is value, number, changed, variant, which differs from the field order,
     * so callers must pass the float first.
     */
    public FastGuideLambda(float value, int number, int changed, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                {
                    float dimension = FastGuideViewKt.guideDimension;
                    this.number = number;
                    this.value = value;
                    this.changed = changed;
                    return;
                }
            default:
                {
                    float dimension = FastGuideViewKt.guideDimension;
                    this.number = number;
                    this.value = value;
                    this.changed = changed;
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is ignored; changed gets bit 0 set before
                // updateChangedFlags.
                FastGuideViewKt.FastGuideCell(this.number, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FastGuideViewKt.FastGuideCell(this.number, this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
