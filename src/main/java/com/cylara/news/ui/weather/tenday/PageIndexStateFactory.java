/*
 * Supplies the initial state for the ten-day page index: each invoke builds a new MutableIntState
 * starting at the captured initialPage, so two calls never share one state.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class PageIndexStateFactory implements Function0 {
    public final int initialPage;

    public PageIndexStateFactory(int initialPage) {
        this.initialPage = initialPage;
    }

    @Override
    public final Object invoke() {
        float f = TenDayDetailsKt.TallCardHeight;
        return SnapshotIntStateKt.mutableIntStateOf(this.initialPage);
    }
}
