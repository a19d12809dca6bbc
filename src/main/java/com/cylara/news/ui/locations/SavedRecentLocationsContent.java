/*
 * Restart lambda for LocationList. It holds a locations list, the selected state, the permission
 * state, the select, delete and edit callbacks, the item content slot, the add and dismiss
 * callbacks and a recent-locations list. It passes them back in that order with the composer and a
 * normalised changed mask.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SavedRecentLocationsContent implements Function2 {
    public final List locations;
    public final Function0 onDismiss;
    public final Function0 onAdd;
    public final MutableState selectedState;
    public final Function1 onSelect;
    public final Function2 content;
    public final GpsPermissionState permissionState;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final int changed;
    public final List recentLocations;

    /**
     * The two List parameters sit first and tenth. Swapping them would still compile, so their
     * order must be checked against LocationList.
     */
    public SavedRecentLocationsContent(List locations, MutableState selectedState, GpsPermissionState permissionState, Function1 onSelect, Function1 onDelete, Function1 onEdit, Function2 content, Function0 onAdd, Function0 onDismiss, List recentLocations, int changed) {
        this.locations = locations;
        this.selectedState = selectedState;
        this.permissionState = permissionState;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.content = content;
        this.onAdd = onAdd;
        this.onDismiss = onDismiss;
        this.recentLocations = recentLocations;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Only one changed mask is captured and normalised here. The second invoke argument is
        // unboxed and ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavedRecentLocationsKt.LocationList(this.locations, this.selectedState, this.permissionState, this.onSelect, this.onDelete, this.onEdit, this.content, this.onAdd, this.onDismiss, this.recentLocations, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
