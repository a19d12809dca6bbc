/*
 * Serves two replays, chosen by kind: kind 0 replays RadarScrubberKt.ScrubberSlider and kind 1
 * replays CurrentConditions. The three Object fields change meaning with kind and are cast back in
 * invoke, so each constructor's field layout must match its branch. The two int masks also swap
 * roles between the branches.
 */
package com.cylara.news.ui.radar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RadarScrubberOrConditionsLambda implements Function2 {
    public final int kind;
    /**
     * Holds the range in kind 0 and the Modifier in kind 1. Likewise, second holds the List or the
     * CurrentConditionsUIModel, and third holds the content Function3 or the
     * Arrangement.Horizontal.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final float value;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Builds kind 1: value becomes the float argument of CurrentConditions, changedFlags its
     * changed mask and extraFlags its trailing argument.
     */
    public RadarScrubberOrConditionsLambda(Modifier modifier, CurrentConditionsUIModel uiModel, Arrangement.Horizontal horizontal, float value, int changedFlags, int extraFlags) {
        this.kind = 1;
        this.first = modifier;
        this.second = uiModel;
        this.third = horizontal;
        this.value = value;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    public RadarScrubberOrConditionsLambda(ClosedFloatingPointRange range, float value, List list, Function3 content, int changedFlags, int extraFlags) {
        this.kind = 0;
        this.first = range;
        this.value = value;
        this.second = list;
        this.third = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // Kind 0 feeds extraFlags through updateChangedFlags and passes changedFlags
                // unchanged just before the Composer; for example, extraFlags 4 becomes 5 first.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                RadarScrubberKt.ScrubberSlider((ClosedFloatingPointRange) this.first, this.value, (List) this.second, (Function3) this.third, this.changedFlags, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CurrentConditionsKt.CurrentConditions((Modifier) this.first, (CurrentConditionsUIModel) this.second, (Arrangement.Horizontal) this.third, this.value, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
