/*
 * Captures the arguments of a ForecastScreenKt.showAd call and replays that same call each time it
 * is invoked with a composer.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.WeatherAdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastAdContent implements Function2 {
    public final Modifier modifier;
    public final ForecastUiModel uiModel;
    public final WeatherAdType adType;
    public final boolean showAd;
    public final int changedFlags;
    /**
     * Passed through to showAd as its last argument without being updated, unlike changedFlags.
     */
    public final int defaultFlags;

    public ForecastAdContent(Modifier modifier, ForecastUiModel uiModel, WeatherAdType adType, boolean showAd, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.uiModel = uiModel;
        this.adType = adType;
        this.showAd = showAd;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a stored value of 6, for example, goes
        // in as 7. The second argument of invoke is cast and then ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ForecastScreenKt.showAd(this.modifier, this.uiModel, this.adType, this.showAd, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
