/*
 * Handles a page change in the ten-day view. Given a page number, it stores it in the captured
 * MutableIntState, starts a coroutine in the captured scope with a block built from the pager
 * state and that page, and then calls the view model's page-change notifier.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

public final class PageChangeHandler implements Function1 {
    public final CoroutineScope scope;

    public final ComposeWeatherViewModel viewModel;

    public final MutableIntState pageIndexState;

    public final PagerState pagerState;

    public PageChangeHandler(ContextScope scope, ComposeWeatherViewModel viewModel, MutableIntState pageIndexState, PagerState pagerState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.pageIndexState = pageIndexState;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a boxed Integer; anything else throws ClassCastException here,
        // before any state changes.
        int page = ((Integer) p1).intValue();
        float f = TenDayDetailsKt.TallCardHeight;
        // Written first, so the state already holds the new page before the coroutine call and the
        // notifier run.
        this.pageIndexState.setIntValue(page);
        TenDayDetailsKt$TenDayDetails$3$pageChangeFun$1$1$1 block = new TenDayDetailsKt$TenDayDetails$3$pageChangeFun$1$1$1(this.pagerState, page, null);
        // scrolls the pager to the chosen page in a new coroutine
        BuildersKt.c(this.scope, null, null, block, 3);
        this.viewModel.pageChangeNotifier.notifyPageChanged();
        return Unit.INSTANCE;
    }
}
