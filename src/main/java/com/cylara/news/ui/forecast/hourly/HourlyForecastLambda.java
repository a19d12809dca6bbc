/*
 * Restart callback covering two unrelated composables, using four untyped argument slots and a
 * Function1. Kind 0 re-runs HourlyForecastCard and any other kind re-runs SaveLocationDialog. What
 * each slot holds depends on kind, so the constructor values must match the casts made in invoke.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.Location;
import com.cylara.news.ui.locations.SaveLocationDialogKt;
import com.cylara.news.viewmodel.LocationViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HourlyForecastLambda implements Function2 {
    public final int kind;
    /**
     * Modifier for kind 0, Location for the dialog.
     */
    public final Object firstArg;
    /**
     * List for kind 0, LocationViewModel for the dialog.
     */
    public final Object secondArg;
    /**
     * HourlyGraphType for kind 0, a Function0 for the dialog.
     */
    public final Object thirdArg;
    /**
     * LazyListState for kind 0. For the dialog, a Function0 passed in the onDismiss position.
     */
    public final Object fourthArg;
    /**
     * Passed as the last callback to both targets.
     */
    public final Function1 onClick;
    public final int changedFlags;

    public HourlyForecastLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Function1 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Slots are passed in order: modifier, list, graph type, list state, then the
                // click callback.
                HourlyForecastCardKt.HourlyForecastCard((Modifier) this.firstArg, (List) this.secondArg, (HourlyGraphType) this.thirdArg, (LazyListState) this.fourthArg, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onDismiss = (Function0) this.fourthArg;
                Function1 onClick = this.onClick;
                // SaveLocationDialog takes an extra trailing int after the changed flags, passed
                // here as 0.
                SaveLocationDialogKt.SaveLocationDialog((Location) this.firstArg, (LocationViewModel) this.secondArg, (Function0) this.thirdArg, onDismiss, onClick, composer, changed, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
