/*
 * Replays RadarScreenKt.MapPills with four stored state holders and a change callback. Three of
 * the holders are stored as State but cast back to MutableState before the call. The constructor
 * only accepts MutableState, so those casts hold for any instance it builds. Both kind branches
 * make the same call.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadarScreenContent implements Function2 {
    public final int kind;
    /**
     * Declared as State but always filled from a MutableState constructor argument, which invoke
     * relies on when it casts.
     */
    public final State layerState;
    /**
     * Kept as MutableState, so unlike the other three holders it needs no cast.
     */
    public final MutableState zoomState;
    public final State timeState;
    public final State frameState;
    /**
     * Forwarded to MapPills as its last value argument, before the composer.
     */
    public final Function1 onChange;
    public final int changedFlags;

    public RadarScreenContent(MutableState layerState, MutableState zoomState, MutableState timeState, MutableState frameState, Function1 onChange, int changedFlags, int kind) {
        this.kind = kind;
        this.layerState = layerState;
        this.zoomState = zoomState;
        this.timeState = timeState;
        this.frameState = frameState;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MutableState layer = (MutableState) this.layerState;
                MutableState time = (MutableState) this.timeState;
                MutableState frame = (MutableState) this.frameState;
                // MapPills takes layer, zoom, time and frame in that order. Swapping two of the
                // MutableState arguments would still compile.
                RadarScreenKt.MapPills(layer, this.zoomState, time, frame, this.onChange, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MutableState layer = (MutableState) this.layerState;
                MutableState time = (MutableState) this.timeState;
                MutableState frame = (MutableState) this.frameState;
                RadarScreenKt.MapPills(layer, this.zoomState, time, frame, this.onChange, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
