/*
 * Restarts DateTabRow with the pager state, day list, selected page and page-change callback of an
 * earlier call. The class also stores a kind chosen by the constructor's last argument, but both
 * branches of invoke make the identical DateTabRow call, so kind does not change what is drawn.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TenDayDetailsPagerLambda
        implements Function2 {
    public final int kind;

    public final PagerState pagerState;

    public final List days;

    public final int selectedPage;

    public final Function1 onPageChange;

    public final int changedFlags;

    /**
     * No second mask is captured, so after its four values DateTabRow gets only the composer and
     * the updated changed mask.
     */
    public TenDayDetailsPagerLambda(PagerState pagerState, List days, int selectedPage, Function1 onPageChange, int changedFlags, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.days = days;
        this.selectedPage = selectedPage;
        this.onPageChange = onPageChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // Setting the low bit turns a captured 0 into 1 before updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                int i = this.selectedPage;
                Function1 function1 = this.onPageChange;
                TenDayDetailsKt.DateTabRow(this.pagerState, this.days, i, function1, composer, updatedFlags);
                return Unit.INSTANCE;
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        int i = this.selectedPage;
        Function1 function1 = this.onPageChange;
        TenDayDetailsKt.DateTabRow(this.pagerState, this.days, i, function1, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
