/*
 * Restart callback shared by a wind graph item and an onboarding page, each taking an index and a
 * list. The constructor overload fixes kind. The three-argument one stores the given list and
 * routes to WindGraphItem; the two-argument one fetches the onboarding items itself and routes to
 * OnboardingPage.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.settings.WeatherBoardingItemKt;
import com.cylara.news.ui.settings.WeatherOnboardingKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherGraphLambda implements Function2 {
    public final int kind;
    public final int selectedIndex;
    public final List items;
    public final int changedFlags;

    /**
     * Kind 1 constructor. The item list comes from getWeatherOnboardingItems at construction, not
     * at each invoke, so every call reuses that same list.
     */
    public WeatherGraphLambda(int selectedIndex, int changedFlags) {
        this.kind = 1;
        List items = WeatherBoardingItemKt.getWeatherOnboardingItems();
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0 constructor. The caller supplies the list for the wind graph item.
     */
    public WeatherGraphLambda(int selectedIndex, int changedFlags, List items) {
        this.kind = 0;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WindGraphKt.WindGraphItem(this.items, this.selectedIndex, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The index comes before the list here, the reverse of WindGraphItem, and a
                // trailing 0 follows the flags.
                WeatherOnboardingKt.OnboardingPage(this.selectedIndex, this.items, composer, changed, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
