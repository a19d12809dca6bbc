/*
 * Restarts ShimmerBar with the captured loading flag, passing on the composer from invoke and the
 * stored second mask unchanged.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherShimmerLoadingLambda implements Function2 {
    public final boolean isLoading;

    public final int changedFlags;

    public final int flags;

    public WeatherShimmerLoadingLambda(int changedFlags, int flags, boolean isLoading) {
        this.isLoading = isLoading;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit is set before updateChangedFlags, so 4 becomes 5; flags is not touched.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        WeatherShimmerKtKt.ShimmerBar(this.isLoading, composer, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
