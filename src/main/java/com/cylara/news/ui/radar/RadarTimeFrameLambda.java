/*
 * Replays a TimeFrameButton call with its stored modifier, time frame, two flags and change
 * callback whenever the Compose runtime invokes it with a Composer.
 */
package com.cylara.news.ui.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadarTimeFrameLambda implements Function2 {
    public final Modifier modifier;
    public final TimeFrame timeFrame;
    /**
     * showLabels and enabled are forwarded in this order as the third and fourth TimeFrameButton
     * arguments.
     */
    public final boolean showLabels;
    public final boolean enabled;
    public final Function1 onTimeFrameChange;
    /**
     * Mask from the first call. The Integer given to invoke is unboxed and dropped; this mask,
     * with bit 0 set, goes through updateChangedFlags instead.
     */
    public final int changedFlags;

    public RadarTimeFrameLambda(Modifier modifier, TimeFrame timeFrame, boolean showLabels, boolean enabled, Function1 onTimeFrameChange, int changedFlags) {
        this.modifier = modifier;
        this.timeFrame = timeFrame;
        this.showLabels = showLabels;
        this.enabled = enabled;
        this.onTimeFrameChange = onTimeFrameChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RadarScrubberKt.TimeFrameButton(this.modifier, this.timeFrame, this.showLabels, this.enabled, this.onTimeFrameChange, composer, changed);
        return Unit.INSTANCE;
    }
}
