package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Routes a menu selection. A non-null item goes to onItem and null goes to onEmpty, so exactly one
 * of them runs per call. Both classId values share this logic.
 */
public final class MenuItemClickHandler implements Function1<SettingsMenuListItem, Unit> {
    public final int classId;
    public final Function0 onEmpty;
    public final Function1 onItem;

    public MenuItemClickHandler(Function0 function0, Function1 function1, int i) {
        this.classId = i;
        this.onEmpty = function0;
        this.onItem = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(SettingsMenuListItem obj) {
        switch (this.classId) {
            case 0:
                // A non-null argument that is not a SettingsMenuListItem throws
                // ClassCastException.
                SettingsMenuListItem settingsMenuListItem = (SettingsMenuListItem) obj;
                if (settingsMenuListItem != null) {
                    this.onItem.invoke(settingsMenuListItem);
                } else {
                    this.onEmpty.invoke();
                }
                return Unit.INSTANCE;
            default:
                SettingsMenuListItem settingsMenuListItem2 = (SettingsMenuListItem) obj;
                if (settingsMenuListItem2 != null) {
                    this.onItem.invoke(settingsMenuListItem2);
                } else {
                    this.onEmpty.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
