/*
 * Restarts ShimmerBasicCard with its captured modifier, padding and content lambda. The content is
 * stored as a Function2 and passed back as is, so the card receives the same content object on
 * every restart.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherShimmerPaddingLambda
        implements Function2 {
    public final Modifier modifier;

    public final float padding;

    public final Function2 content;

    public final int changedFlags;

    public final int defaultFlags;

    public WeatherShimmerPaddingLambda(Modifier modifier, float padding, Function2 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.padding = padding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit is forced on, so 0 becomes 1, while defaultFlags is passed through untouched
        // as the last argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        WeatherShimmerKtKt.ShimmerBasicCard(this.modifier, this.padding, this.content, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
