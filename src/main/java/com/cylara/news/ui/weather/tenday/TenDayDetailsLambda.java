/*
 * Restarts DetailHeader with the selected page, the list of days, the pager state and two
 * callbacks captured from an earlier call. The click callback takes no arguments and the
 * page-change callback takes one, matching the Function0 and Function1 types stored here.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TenDayDetailsLambda
        implements Function2 {
    public final int selectedPage;

    public final List days;

    public final PagerState pagerState;

    public final Function0 onClick;

    public final Function1 onPageChange;

    public final int changedFlags;

    public final int flags;

    public TenDayDetailsLambda(int selectedPage, List days, PagerState pagerState, Function0 onClick, Function1 onPageChange, int changedFlags, int flags) {
        this.selectedPage = selectedPage;
        this.days = days;
        this.pagerState = pagerState;
        this.onClick = onClick;
        this.onPageChange = onPageChange;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit is ORed in, so 6 becomes 7 before updateChangedFlags; flags, the second
        // mask, goes to DetailHeader unchanged after the composer.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        int i = this.selectedPage;
        Function1 function1 = this.onPageChange;
        TenDayDetailsKt.DetailHeader(i, this.days, this.pagerState, this.onClick, function1, composer, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
