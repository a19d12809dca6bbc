/*
 * Replays RadarScreenKt.FullScreenControls with a stored modifier, enabled flag, selection
 * callback, selected and progress states, and dismiss callback. It uses the composer passed to
 * invoke and updated copies of the stored changed flags.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadarScreenWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onSelect;
    public final MutableState selectedState;
    /**
     * Typed as State but filled from a MutableState parameter, so the cast in invoke holds.
     */
    public final State progressState;
    public final Function0 onDismiss;
    public final int changedFlags;

    public RadarScreenWrapper(Modifier modifier, boolean enabled, Function1 onSelect, MutableState selectedState, MutableState progressState, Function0 onDismiss, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.progressState = progressState;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The flags argument of invoke is only cast. Bit 0 of the stored flags is set before
        // updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 state = this.onDismiss;
        MutableState mutableState = (MutableState) this.progressState;
        // onDismiss goes after both states, matching FullScreenControls' order, and the progress
        // state is passed as MutableState.
        RadarScreenKt.FullScreenControls(this.modifier, this.enabled, this.onSelect, this.selectedState, mutableState, state, composer, flags);
        return Unit.INSTANCE;
    }
}
