/*
 * Renders a stored list through one of two composables: variant 0 calls FastGuideView and any
 * other value calls ConditionRows. Both take the list and a changed mask, so variant changes only
 * the target.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideListLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final List items;
    public final int changed;

    /**
     * The parameters come in the order changed, variant, items.
     */
    public GuideListLambda(int changed, int variant, List items) {
        this.variant = variant;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is ignored; changed goes in with its lowest bit set.
                FastGuideViewKt.FastGuideView(this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TenDayDetailsKt.ConditionRows(this.items, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
