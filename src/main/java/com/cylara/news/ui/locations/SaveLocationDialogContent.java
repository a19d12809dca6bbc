/*
 * Restart lambda for SaveLocationDialogInternal. It keeps the location, its current-conditions
 * model, the modifier, the selected flag, the index and the dismiss and save callbacks from one
 * call, and passes them back unchanged each time Compose invokes it again.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.Location;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveLocationDialogContent implements Function2 {
    public final CurrentConditionsUIModel conditions;
    public final Location location;
    public final Modifier modifier;
    public final boolean isSelected;
    public final int index;
    public final Function0 onDismiss;
    public final Function1 onSave;
    public final int changed;

    /**
     * Parameter order matches SaveLocationDialogInternal, so invoke can pass the fields straight
     * through. Swapping the two callbacks would still compile.
     */
    public SaveLocationDialogContent(Location location, CurrentConditionsUIModel conditions, Modifier modifier, boolean isSelected, int index, Function0 onDismiss, Function1 onSave, int changed) {
        this.location = location;
        this.conditions = conditions;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.index = index;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The dialog receives the changed mask with its lowest bit set and run through
        // updateChangedFlags. The second invoke argument is only unboxed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SaveLocationDialogInternalKt.SaveLocationDialogInternal(this.location, this.conditions, this.modifier, this.isSelected, this.index, this.onDismiss, this.onSave, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
