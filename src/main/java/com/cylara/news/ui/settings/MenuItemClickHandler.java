/*
 * Routes a menu selection: a non-null item goes to onItem, a null item triggers onEmpty instead,
 * and Unit is returned either way.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuItemClickHandler implements Function1<SettingsMenuListItem, Unit> {
    /**
     * Both switch branches run identical logic, so this value does not change behavior.
     */
    public final int classId;
    public final Function0 onEmpty;
    public final Function1 onItem;

    /**
     * Exactly one of the two callbacks runs per invoke, and neither is checked for null.
     */
    public MenuItemClickHandler(Function0 onEmpty, Function1 onItem, int classId) {
        this.classId = classId;
        this.onEmpty = onEmpty;
        this.onItem = onItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(SettingsMenuListItem item) {
        switch (this.classId) {
            case 0:
                if (item != null) {
                    this.onItem.invoke(item);
                } else {
                    this.onEmpty.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (item != null) {
                    this.onItem.invoke(item);
                } else {
                    this.onEmpty.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
