/*
 * Restart lambda for LocationListing, the list body of the location page. It captures every
 * argument of one call, sixteen values plus two changed masks. On each invocation it passes them
 * back unchanged, in the same order, with the composer Compose supplies. The first mask gets its
 * lowest bit set before updateChangedFlags, while the second only goes through updateChangedFlags,
 * since Compose spreads the changed bits of a long parameter list over two ints.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationPageContent implements Function2 {
    public final MutableState queryState;
    public final MutableState selectedState;
    public final List locations;
    public final List recentLocations;
    public final Function2 itemContent;
    public final Function1 onItemSelected;
    public final Function1 onItemRemoved;
    public final Function0 onBack;
    public final Function1 onItemToggled;
    public final boolean isLoading;
    public final GpsPermissionState permissionState;
    public final Function0 onAdd;
    /**
     * Only the reference is stored and passed on. LocationListing therefore works on the caller's
     * SnapshotStateList itself, and changes made through it appear in that list.
     */
    public final SnapshotStateList selectedItems;
    public final Function1 onSelect;
    public final Function0 onSettings;
    public final int changed;
    public final Function1 onDelete;
    public final int changed1;

    /**
     * Constructor order differs from the field declaration order but matches the parameter order
     * of LocationListing, which invoke relies on.
     */
    public LocationPageContent(List locations, List recentLocations, MutableState queryState, MutableState selectedState, boolean isLoading, GpsPermissionState permissionState, Function0 onBack, Function1 onSelect, Function0 onAdd, Function0 onSettings, Function1 onDelete, Function2 itemContent, Function1 onItemSelected, Function1 onItemRemoved, Function1 onItemToggled, SnapshotStateList selectedItems, int changed, int changed1) {
        this.locations = locations;
        this.recentLocations = recentLocations;
        this.queryState = queryState;
        this.selectedState = selectedState;
        this.isLoading = isLoading;
        this.permissionState = permissionState;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onSettings = onSettings;
        this.onDelete = onDelete;
        this.itemContent = itemContent;
        this.onItemSelected = onItemSelected;
        this.onItemRemoved = onItemRemoved;
        this.onItemToggled = onItemToggled;
        this.selectedItems = selectedItems;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The lowest bit is set only on changed, the mask for the first parameters. changed1 goes
        // through updateChangedFlags untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // These locals are read from the fields only to keep the long call readable. Each one is
        // the captured reference.
        List list = this.locations;
        List list2 = this.recentLocations;
        MutableState mutableState = this.queryState;
        MutableState mutableState2 = this.selectedState;
        boolean loading = this.isLoading;
        GpsPermissionState gpsPermissionState = this.permissionState;
        Function0 backAction = this.onBack;
        Function1 selectAction = this.onSelect;
        Function0 addAction = this.onAdd;
        Function0 settingsAction = this.onSettings;
        Function1 deleteAction = this.onDelete;
        Function2 content = this.itemContent;
        Function1 itemSelectedAction = this.onItemSelected;
        Function1 itemRemovedAction = this.onItemRemoved;
        Function1 itemToggledAction = this.onItemToggled;
        SnapshotStateList snapshotStateList = this.selectedItems;
        // Argument order must stay in step with LocationListing. Two adjacent Function1 or List
        // parameters swapped here would still compile.
        LocationPageKt.LocationListing(list, list2, mutableState, mutableState2, loading, gpsPermissionState, backAction, selectAction, addAction, settingsAction, deleteAction, content, itemSelectedAction, itemRemovedAction, itemToggledAction, snapshotStateList, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
