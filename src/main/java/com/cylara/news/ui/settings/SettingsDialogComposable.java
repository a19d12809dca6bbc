/*
 * A function of a Composer and an int that calls one of two settings dialog composables again with
 * captured arguments. The constructor used picks the branch: taking onLongClick right after
 * onClick sets classId 1 and renders SettingsDialogContent, while taking showIcons there sets
 * classId 0 and renders SettingsDialog. Both constructors fill the same fields.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogComposable implements Function2 {
    public final int classId;
    public final List items;
    public final SettingsMenuListItem selectedItem;
    public final boolean $showDivider;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean $showIcons;
    public final Function1 onSelect;
    /**
     * The change-flag mask from the first call, never altered after construction.
     */
    public final int changed;

    /**
     * The classId 1 constructor: both Function0 values are adjacent, then showIcons.
     */
    public SettingsDialogComposable(List list, SettingsMenuListItem settingsMenuListItem, boolean z, Function0 function0, Function0 function02, boolean z2, Function1 function1, int i) {
        this.classId = 1;
        this.items = list;
        this.selectedItem = settingsMenuListItem;
        this.$showDivider = z;
        this.onClick = function0;
        this.onLongClick = function02;
        this.$showIcons = z2;
        this.onSelect = function1;
        this.changed = i;
    }

    /**
     * The classId 0 constructor: showIcons sits between the two Function0 values.
     */
    public SettingsDialogComposable(List list, SettingsMenuListItem settingsMenuListItem, boolean z, Function0 function0, boolean z2, Function0 function02, Function1 function1, int i) {
        this.classId = 0;
        this.items = list;
        this.selectedItem = settingsMenuListItem;
        this.$showDivider = z;
        this.onClick = function0;
        this.$showIcons = z2;
        this.onLongClick = function02;
        this.onSelect = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 sets the mask's lowest bit before updateChangedFlags converts it; the
                // result is passed as the first argument.
                int hashCode = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                List list = this.items;
                SettingsMenuListItem settingsMenuListItem = this.selectedItem;
                boolean z = this.$showDivider;
                Function0 function0 = this.onClick;
                boolean z2 = this.$showIcons;
                // The callee takes the Composer and selected item before the list, with both
                // booleans last, so arguments do not follow field order.
                SettingsDialogKt.SettingsDialog(hashCode, composer, settingsMenuListItem, list, function0, this.onLongClick, this.onSelect, z, z2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int hashCode2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                List list2 = this.items;
                SettingsMenuListItem settingsMenuListItem2 = this.selectedItem;
                boolean z3 = this.$showDivider;
                Function0 function03 = this.onClick;
                Function0 function04 = this.onLongClick;
                boolean z4 = this.$showIcons;
                SettingsDialogKt.SettingsDialogContent(hashCode2, composer2, settingsMenuListItem2, list2, function03, function04, this.onSelect, z3, z4);
                return Unit.INSTANCE;
        }
    }
}
