/*
 * Stores the ten arguments of one SavedLocationCard call together with its changed mask, and calls
 * SavedLocationCard again with exactly those values each time invoke runs with a Composer. Nothing
 * is computed or altered between construction and invoke, so every replay renders from the values
 * captured when the object was built.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one SavedLocationCard call so the same call can be replayed with
 * this composer when the scope restarts.
 */
public final class SavedLocationsLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onSelect;
    public final MutableState listState;
    public final Function1 onDelete;
    public final boolean isEditing;
    public final Function1 onSave;
    public final boolean isLoading;
    public final Function2 content;
    public final Location location;
    public final GpsPermissionState gpsPermissionState;
    /**
     * Changed mask of the original call; invoke reuses this value instead of the Integer it is
     * handed.
     */
    public final int changedFlags;

    public SavedLocationsLambda(Modifier modifier, Function1 onSelect, MutableState listState, Function1 onDelete, boolean isEditing, Function1 onSave, boolean isLoading, Function2 content, Location location, GpsPermissionState gpsPermissionState, int changedFlags) {
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.listState = listState;
        this.onDelete = onDelete;
        this.isEditing = isEditing;
        this.onSave = onSave;
        this.isLoading = isLoading;
        this.content = content;
        this.location = location;
        this.gpsPermissionState = gpsPermissionState;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is only cast and null-checked through getClass: a non-Integer throws
     * ClassCastException, null throws NullPointerException, and its value is otherwise ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 marks the replay as forced in the Compose changed-mask layout, so a stored
        // mask of 6 becomes 7 before updateChangedFlags adjusts it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Location location = this.location;
        GpsPermissionState gpsPermissionState = this.gpsPermissionState;
        SavedLocationsKt.SavedLocationCard(this.modifier, this.onSelect, this.listState, this.onDelete, this.isEditing, this.onSave, this.isLoading, this.content, location, gpsPermissionState, composer, changed);
        return Unit.INSTANCE;
    }
}
