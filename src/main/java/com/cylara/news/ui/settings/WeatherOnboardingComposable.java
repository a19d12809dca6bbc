/*
 * A function of a Composer and an int that calls OnboardingNavigation again with the captured page
 * index, page count, and next and skip callbacks. The int is unboxed and ignored, while the
 * captured change mask gets its lowest bit set and passes through updateChangedFlags.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WeatherOnboardingComposable implements Function2 {
    public final int $pageIndex;
    public final int $totalPages;
    public final Function0 onNext;
    public final Function0 onSkip;
    public final int changed;

    public WeatherOnboardingComposable(int i, int i2, Function0 function0, Function0 function02, int i3) {
        this.$pageIndex = i;
        this.$totalPages = i2;
        this.onNext = function0;
        this.onSkip = function02;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The converted mask goes last, after the Composer.
        int hashCode = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WeatherOnboardingKt.OnboardingNavigation(this.$pageIndex, this.$totalPages, this.onNext, this.onSkip, composer, hashCode);
        return Unit.INSTANCE;
    }
}
