/*
 * One Function2 class covers several restartable composable calls. Each instance stores the
 * arguments of one call plus a kind that picks which composable invoke re-runs with a new
 * Composer. Kind 0 calls TitleBar, 1 FastGuideItem, 2 HourlyGraphPill, 3
 * LocationDialogSkeletonContent, 4 TemperatureUnitView, and any other kind CurrentConditionsCard.
 * Most constructors fix the kind. The one that takes kind puts its model in arg1 and its callback
 * in arg0, which matches kind 3 and the default branch.
 */
package com.cylara.news.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.FastGuideItemModel;
import com.cylara.news.ui.compose.FastGuideViewKt;
import com.cylara.news.ui.forecast.hourly.HourlyGraphPillKt;
import com.cylara.news.ui.forecast.hourly.HourlyGraphType;
import com.cylara.news.ui.locations.LocationDialogSkeletonKt;
import com.cylara.news.ui.settings.TemperatureUnitScreenKt;
import com.cylara.news.ui.settings.TemperatureUnitViewModel;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    /**
     * arg0 and arg1 are untyped slots whose meaning depends on kind. invoke casts them back, so an
     * instance whose arguments do not match its kind fails with ClassCastException when invoked.
     */
    public final Object arg0;
    public final Object arg1;
    public final boolean enabled;
    /**
     * Flags captured from the original call; invoke sets bit 0 and passes them through
     * updateChangedFlags before calling the composable.
     */
    public final int changedFlags;
    public final int kind;

    /**
     * Kind 0: callback in arg0 and title in arg1.
     */
    public ComposableScreenLambda(boolean enabled, Function0 callback, String title, int changedFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.arg0 = callback;
        this.arg1 = title;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3 expects a Modifier as the model and the default branch a CurrentConditionsUIModel;
     * any other kind passed here would meet the wrong casts.
     */
    public ComposableScreenLambda(Object model, boolean enabled, Function0 callback, int changedFlags, int kind) {
        this.kind = kind;
        this.arg1 = model;
        this.enabled = enabled;
        this.arg0 = callback;
        this.changedFlags = changedFlags;
    }

    public ComposableScreenLambda(Modifier modifier, FastGuideItemModel fastGuideItemModel, boolean enabled, int changedFlags) {
        this.kind = 1;
        this.arg0 = modifier;
        this.arg1 = fastGuideItemModel;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Slot order differs from kind 1: the graph type goes in arg0 and the click handler in arg1.
     */
    public ComposableScreenLambda(HourlyGraphType hourlyGraphType, boolean enabled, Function1 onClick, int changedFlags) {
        this.kind = 2;
        this.arg0 = hourlyGraphType;
        this.enabled = enabled;
        this.arg1 = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 4: the view model goes in arg1 and the callback in arg0.
     */
    public ComposableScreenLambda(boolean enabled, TemperatureUnitViewModel temperatureUnitViewModel, Function0 callback, int changedFlags) {
        this.kind = 4;
        this.enabled = enabled;
        this.arg1 = temperatureUnitViewModel;
        this.arg0 = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        // changed is only dereferenced below, so a null Integer throws NullPointerException before
        // any composable runs.
        Integer changed = (Integer)changedArg;
        switch (kind) {
            default: {
                changed.intValue();
                // Example: changedFlags 6 becomes 6 | 1 = 7 before updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CurrentConditionsKt.CurrentConditionsCard((CurrentConditionsUIModel)this.arg1, this.enabled, (Function0)this.arg0, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TemperatureUnitViewModel temperatureUnitViewModel = (TemperatureUnitViewModel)this.arg1;
                Function0 function0 = (Function0)this.arg0;
                TemperatureUnitScreenKt.TemperatureUnitView(this.enabled, temperatureUnitViewModel, function0, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier)this.arg1;
                boolean enabled = this.enabled;
                // This call takes flags and composer first, unlike the others.
                LocationDialogSkeletonKt.LocationDialogSkeletonContent(flags, composer, modifier, (Function0)this.arg0, enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HourlyGraphPillKt.HourlyGraphPill((HourlyGraphType)this.arg0, this.enabled, (Function1)this.arg1, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FastGuideItemModel fastGuideItemModel = (FastGuideItemModel)this.arg1;
                boolean enabled = this.enabled;
                FastGuideViewKt.FastGuideItem((Modifier)this.arg0, fastGuideItemModel, enabled, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 0 has no body of its own and falls out of the switch to the TitleBar call
            // below.
            case 0: 
        }
        changed.getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 function0 = (Function0)this.arg0;
        String string = (String)this.arg1;
        // Example: new ComposableScreenLambda(true, cb, "Settings", 4) has kind 0, so invoke calls
        // TitleBar(true, cb, "Settings", composer, updateChangedFlags(5)).
        TitleBarKt.TitleBar(this.enabled, function0, string, composer, flags);
        return Unit.INSTANCE;
    }
}
