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
 * TemperatureUnitList, and any other value TenDayList. The same list and callback are passed to
 * each.
 */
public final class LocationSubScreenContent implements Function2 {
    public final Function1 onSelect;
    public final List locations;
    public final int changed;
    public final int isLastResource;

    public LocationSubScreenContent(int changed, int isLastResource, List locations, Function1 onSelect) {
        this.isLastResource = isLastResource;
        this.locations = locations;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    /**
     * This constructor always picks kind 1, the search result list.
     */
    public LocationSubScreenContent(int changed, List locations, Function1 onSelect) {
        this.isLastResource = 1;
        this.onSelect = onSelect;
        this.locations = locations;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.isLastResource;
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0: {
                // These list functions take the flags and composer first, then the data, unlike
                // most restart calls here.
                LocationPageKt.LocationResults(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.locations, this.onSelect);
                return Unit.INSTANCE;
            }
            case 2: {
                TemperatureUnitScreenKt.TemperatureUnitList(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.locations, this.onSelect);
                return Unit.INSTANCE;
            }
            default: {
                TenDayForecastKt.TenDayList(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.locations, this.onSelect);
                return Unit.INSTANCE;
            }
            // Kind 1 falls through the switch to the search result call below it.
            case 1:
        }
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 selectAction = this.onSelect;
        LocationSearchKt.ShowSearchResult(changedFlags, composer, this.locations, selectAction);
        return Unit.INSTANCE;
    }
}
