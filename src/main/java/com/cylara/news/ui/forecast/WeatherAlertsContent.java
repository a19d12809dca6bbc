/*
 * Replays WeatherAlertsView for a stored alerts model. Both branches of the kind switch make the
 * same call, so kind does not change the result. The flags handed to invoke are cast and ignored
 * in favour of the stored ones.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherAlertsContent implements Function2 {
    /**
     * Set from the constructor's last parameter. Every value leads to the same rendering.
     */
    public final int kind;
    public final WeatherAlertsUIModel alerts;
    public final int changedFlags;

    public WeatherAlertsContent(WeatherAlertsUIModel alerts, int changedFlags, int kind) {
        this.kind = kind;
        this.alerts = alerts;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int flags;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Forcing bit 0 turns, for example, a stored 8 into 9 before updateChangedFlags.
                flags = this.changedFlags | 1;
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                WeatherAlertsViewKt.WeatherAlertsView(this.alerts, composer, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                flags = this.changedFlags | 1;
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                WeatherAlertsViewKt.WeatherAlertsView(this.alerts, composer, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
