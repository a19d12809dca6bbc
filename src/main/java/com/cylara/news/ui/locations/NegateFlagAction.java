/*
 * Callback that reports the negation of a captured boolean: built with true it sends false, and
 * the reverse.
 */
package com.cylara.news.ui.locations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegateFlagAction implements Function0 {
    public final boolean value;
    public final Function1 callback;
    public final int kind;

    public NegateFlagAction(Function1 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // For kinds other than 0 the callback must be non-null. Kind 0 skips the call when the
        // callback is null.
        switch (this.kind) {
            default: {
                this.callback.invoke(!this.value);
                return Unit.INSTANCE;
            }
            case 0:
        }
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(this.value ^ true);
        }
        return Unit.INSTANCE;
    }
}
