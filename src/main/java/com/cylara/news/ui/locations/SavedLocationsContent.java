/*
 * Restart lambda for SavedLocationItem, one row of the saved locations list. It captures the
 * modifier, location, select, toggle and delete callbacks, expanded state, permission state, the
 * favourite, editing and selected flags and two slot lambdas, plus two changed masks and a flags
 * value. It forwards all of these in constructor order each time Compose invokes it again.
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

public final class SavedLocationsContent implements Function2 {
    public final Modifier modifier;
    public final Location location;
    /**
     * Only the reference is stored and passed on, so the row and its caller see one and the same
     * expanded state.
     */
    public final MutableState expandedState;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final GpsPermissionState permissionState;
    public final Function1 onDelete;
    public final Function2 content;
    public final Function2 header;
    public final boolean isFavorite;
    public final boolean isSelected;
    public final boolean isEditing;
    public final int changed;
    public final int changed1;
    public final int flags;

    public SavedLocationsContent(Modifier modifier, Location location, Function1 onSelect, MutableState expandedState, GpsPermissionState permissionState, Function1 onToggle, boolean isFavorite, Function1 onDelete, boolean isEditing, Function2 content, boolean isSelected, Function2 header, int changed, int changed1, int flags) {
        this.modifier = modifier;
        this.location = location;
        this.onSelect = onSelect;
        this.expandedState = expandedState;
        this.permissionState = permissionState;
        this.onToggle = onToggle;
        this.isFavorite = isFavorite;
        this.onDelete = onDelete;
        this.isEditing = isEditing;
        this.content = content;
        this.isSelected = isSelected;
        this.header = header;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // changed covers the first parameters and gets the lowest bit set, while changed1 covers
        // the rest and is only normalised. flags goes last, untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The call takes sixteen arguments, and the composer and the three masks must stay last
        // and in this order.
        SavedLocationsKt.SavedLocationItem(this.modifier, this.location, this.onSelect, this.expandedState, this.permissionState, this.onToggle, this.isFavorite, this.onDelete, this.isEditing, this.content, this.isSelected, this.header, composer, changedFlags, changedFlags1, this.flags);
        return Unit.INSTANCE;
    }
}
