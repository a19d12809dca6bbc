/*
 * Restart callback that re-calls RadarSnapShot with the modifier, title, two State holders, item
 * list and retry callback captured at construction. invoke takes the Composer and an Integer but
 * ignores the Integer's value. It forwards changedFlags with the lowest bit set, converted by
 * updateChangedFlags.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadarSnapShotLambda implements Function2 {
    public final State selectedState;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final String title;
    public final State visibleState;
    /**
     * The list reference is kept as is, so changes made to the list after construction are visible
     * to the next call.
     */
    public final ArrayList items;
    public final int changedFlags;

    /**
     * Parameter order here matches the order RadarSnapShot is called with in invoke, not the order
     * the fields are declared in.
     */
    public RadarSnapShotLambda(Modifier modifier, String title, State visibleState, ArrayList items, State selectedState, Function0 onRetry, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.visibleState = visibleState;
        this.items = items;
        this.selectedState = selectedState;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit of the captured flags is set before conversion. The incoming Integer is
        // only type-checked.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        State state = this.selectedState;
        Function0 onRetry = this.onRetry;
        RadarSnapShotKtKt.RadarSnapShot(this.modifier, this.title, this.visibleState, this.items, state, onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
