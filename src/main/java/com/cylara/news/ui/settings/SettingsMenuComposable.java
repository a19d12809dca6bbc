/*
 * A function of a Composer and an int that calls SettingsMenu again with the item list, three
 * display flags and the selection callback captured at construction. Only the captured change
 * mask, with its lowest bit set, is passed on.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsMenuComposable implements Function2 {
    public final List items;
    public final boolean $isExpanded;
    public final boolean $showIcons;
    public final boolean $isEnabled;
    public final Function1 onSelect;
    public final int changed;

    public SettingsMenuComposable(List list, boolean z, boolean z2, boolean z3, Function1 function1, int i) {
        this.items = list;
        this.$isExpanded = z;
        this.$showIcons = z2;
        this.$isEnabled = z3;
        this.onSelect = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int hashCode = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsMenuKt.SettingsMenu(this.items, this.$isExpanded, this.$showIcons, this.$isEnabled, this.onSelect, composer, hashCode);
        return Unit.INSTANCE;
    }
}
