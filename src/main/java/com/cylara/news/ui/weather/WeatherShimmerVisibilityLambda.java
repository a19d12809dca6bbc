/*
 * Restarts ShimmerBox with the captured modifier and enabled flag, using the composer given to
 * invoke.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherShimmerVisibilityLambda
        implements Function2 {
    public final Modifier modifier;

    public final boolean enabled;

    public final int changedFlags;

    public final int flags;

    public WeatherShimmerVisibilityLambda(Modifier modifier, boolean enabled, int changedFlags, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only changedFlags is adjusted: ORing with 1 turns 8 into 9 before updateChangedFlags.
        // flags goes to ShimmerBox exactly as captured, so restarts never alter that second mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        WeatherShimmerKtKt.ShimmerBox(this.modifier, this.enabled, composer, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
