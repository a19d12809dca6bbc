/*
 * Calls one of three screen-level composables again: an ad view, the recent-locations section, or
 * the settings details. The seven-argument constructor fixes variant 1, while the general
 * constructor takes the variant as its last parameter. Invoke treats 0 as the ad view and every
 * value other than 0 and 1 as SettingsDetails. The fields are untyped or typed as kotlin Function
 * so one layout fits all three, and the two ints change role by variant.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.locations.SavedRecentLocationsKt;
import com.cylara.news.ui.model.Ads;
import com.cylara.news.ui.settings.SettingsDetailsKt;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.weather.navigation.WeatherSettingsDetail;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiScreenLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final int firstInt;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;
    /**
     * A Function1 in variant 0, and a Function0 in the other variants.
     */
    public final Function firstFunction;
    public final Function secondFunction;
    /**
     * A trailing mask passed unchanged in variant 0 and the default branch; in variant 1 it is the
     * changed mask instead.
     */
    public final int secondInt;

    /**
     * Here firstInt is a value passed to RecentLocationsSection, not a mask.
     */
    public MultiScreenLambda(int firstInt, boolean flag, List items, MutableState mutableState, Function0 firstAction, Function0 secondAction, int secondInt) {
        this.variant = 1;
        this.firstInt = firstInt;
        this.flag = flag;
        this.primary = items;
        this.secondary = mutableState;
        this.firstFunction = firstAction;
        this.secondFunction = secondAction;
        this.secondInt = secondInt;
    }

    /**
     * Used for variant 0 and the default branch. primary and secondary must match that branch's
     * types: Modifier and Ads, or LocationViewModel and WeatherSettingsDetail.
     */
    public MultiScreenLambda(Object primary, Object secondary, boolean flag, Function firstFunction, Function secondFunction, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is ignored; firstInt is the mask that gets its lowest bit
                // set.
                NbcAdViewComposableKt.NbcAdViewComposable((Modifier) this.primary, (Ads) this.secondary, this.flag, (Function1) this.firstFunction, (Function1) this.secondFunction, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here secondInt is the mask, and firstInt goes first as an ordinary argument.
                SavedRecentLocationsKt.RecentLocationsSection(this.firstInt, this.flag, (List) this.primary, (MutableState) this.secondary, (Function0) this.firstFunction, (Function0) this.secondFunction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsDetailsKt.SettingsDetails((LocationViewModel) this.primary, (WeatherSettingsDetail) this.secondary, this.flag, (Function0) this.firstFunction, (Function0) this.secondFunction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
