/*
 * Repeats one of two composables that share the shape (item, float, changed mask). Variant 0 draws
 * SubItemView for a SubItem, and any other variant draws DayPrecipitation for a TenDayVM.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.network.model.SubItem;
import com.cylara.news.ui.weather.tenday.TenDayForecastKt;
import com.cylara.news.ui.weather.tenday.TenDayVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    /**
     * Untyped so one class serves both variants; it must be a SubItem when variant is 0 and a
     * TenDayVM otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object item;
    public final float value;
    public final int changed;

    /**
     * The third parameter is the changed mask and the last is the variant; for example, (item,
     * 0.5f, mask, 1) selects DayPrecipitation.
     */
    public ForecastLambda(Object obj, float f, int i, int i2) {
        this.variant = i2;
        this.item = obj;
        this.value = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                FastAvailableViewKtKt.SubItemView((SubItem) this.item, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TenDayForecastKt.DayPrecipitation((TenDayVM) this.item, this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
