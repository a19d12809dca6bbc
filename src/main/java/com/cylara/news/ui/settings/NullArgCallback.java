/*
 * Adapts a one-argument callback to a no-argument action: invoke passes null to it and returns
 * Unit.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullArgCallback implements Function0<Unit> {
    /**
     * Cases 0, 1 and the default all pass null, so the value has no effect on the call.
     */
    public final int classId;
    public final Function1 callback;

    public NullArgCallback(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                // The wrapped callback must accept a null argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
