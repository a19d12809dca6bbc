/*
 * Replays one of four composables that take at most a Modifier: kind 0 LayerPageTitle, 1
 * WeatherShimmerItem, 2 WeatherShimmer, and any other value CurrentConditionsPlaceholder. The
 * three-argument constructor lets the caller pick any kind, while the one-argument constructor
 * fixes kind 2.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.WeatherShimmerKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsPageLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    public SettingsPageLambda(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills modifier with Modifier.Companion, the empty modifier; the kind 2 branch never reads
     * it.
     */
    public SettingsPageLambda(int changedFlags) {
        this.kind = 2;
        Modifier.Companion modifierCompanion = Modifier.Companion.$$INSTANCE;
        this.modifier = modifierCompanion;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        // Kind 0 unboxes the Integer while the other kinds only null-check it, and each branch
        // sets bit 0 of the stored mask before updateChangedFlags.
        switch (kind) {
            case 0: {
                changedValue.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LayerPageKt.LayerPageTitle(this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WeatherShimmerKt.WeatherShimmerItem(this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 2:
                changedValue.getClass();
                WeatherShimmerKt.WeatherShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kind 3 and every other unlisted value, such as -1, end up here.
            default: {
                changedValue.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CurrentConditionsKt.CurrentConditionsPlaceholder(this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
