/*
 * Launches a coroutine in the captured scope that works on the pager state. classId picks which of
 * two onboarding coroutine bodies runs: 0 takes one and any other value takes the other. invoke
 * returns at once, without waiting for the coroutine.
 */
package com.cylara.news.ui.settings;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

public final class WeatherPagerScrollAction implements Function0 {
    public final int classId;
    public final CoroutineScope $scope;
    public final PagerState $pagerState;

    /**
     * The scope is stored as a general CoroutineScope, though this constructor requires a
     * ContextScope.
     */
    public WeatherPagerScrollAction(ContextScope contextScope, PagerState pagerState, int i) {
        this.classId = i;
        this.$scope = contextScope;
        this.$pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                BuildersKt.c(this.$scope, null, null, new WeatherOnboardingKt$WeatherOnboarding$1$2$1$1(this.$pagerState, null), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.c(this.$scope, null, null, new WeatherOnboardingKt$WeatherOnboarding$1$3$1$1(this.$pagerState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
