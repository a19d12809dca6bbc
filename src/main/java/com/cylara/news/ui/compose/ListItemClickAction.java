/*
 * Turns a one-argument click callback into a no-argument action bound to one list item. Invoking
 * it hands the stored item to the callback, or does nothing when the callback is null.
 */
package com.cylara.news.ui.compose;

import com.cylara.news.ui.model.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemClickAction implements Function0 {
    public final ListItemModel item;
    public final Function1 onClick;

    public ListItemClickAction(Function1 function1, ListItemModel itemModel) {
        this.onClick = function1;
        this.item = itemModel;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.onClick;
        if (function1 != null) {
            function1.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
