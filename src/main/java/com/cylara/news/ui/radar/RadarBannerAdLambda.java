/*
 * Replays a RadarBannerAd call by passing the stored state and changed mask back into
 * RadarBannerAd with the Composer supplied to invoke.
 */
package com.cylara.news.ui.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadarBannerAdLambda implements Function2 {
    /**
     * Selects a switch branch in invoke, but both branches make the same call, so every kind value
     * renders identically.
     */
    public final int kind;
    /**
     * Declared as State but cast back to MutableState in invoke; the cast holds because the
     * constructor only accepts a MutableState.
     */
    public final State state;
    public final int changedFlags;

    public RadarBannerAdLambda(MutableState mutableState, int changedFlags, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RadarBannerAdKt.RadarBannerAd((MutableState) state, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RadarBannerAdKt.RadarBannerAd((MutableState) state, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
