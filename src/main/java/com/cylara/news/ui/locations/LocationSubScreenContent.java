/*
 * Restart lambda for several list composables that share one shape: a List, a Function1 and the
 * changed mask. invoke picks the composable by isLastResource, sets the lowest bit of changed and
 * runs it through updateChangedFlags. It then passes the captured list and callback back with the
 * composer Compose supplies.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.settings.TemperatureUnitScreenKt;
import com.cylara.news.ui.weather.tenday.TenDayForecastKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for several list screens picked by kind: 0 LocationResults, 1 ShowSearchResult, 2
 * TemperatureUnitView, and any other value TenDayList. The same list and callback are passed to
 * each.
 */
public final class LocationSubScreenContent implements Function2 {
    public final Function1 onSelect;
    public final List locations;
    public final int changed;
    public final int isLastResource;

    /**
     * The four-argument form lets the caller choose the kind. The three-argument form below always
     * builds kind 1.
     */
    public LocationSubScreenContent(int changed, int isLastResource, List locations, Function1 onSelect) {
        this.isLastResource = isLastResource;
        this.locations = locations;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    public LocationSubScreenContent(int changed, List locations, Function1 onSelect) {
        this.isLastResource = 1;
        this.onSelect = onSelect;
        this.locations = locations;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The second invoke argument is unboxed and ignored. Only the composer and the captured
        // fields drive the call.
        int kind = this.isLastResource;
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0: {
                LocationPageKt.LocationResults(this.locations, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                TemperatureUnitScreenKt.TemperatureUnitView(this.locations, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                TenDayForecastKt.TenDayList(this.locations, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Case 1 is placed last and left empty, so it falls out of the switch to the
            // ShowSearchResult call below.
            case 1:
        }
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 selectAction = this.onSelect;
        // ShowSearchResult takes the callback before the list, the reverse of the other three
        // composables.
        LocationSearchKtKt.ShowSearchResult(selectAction, this.locations, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
