/*
 * Wraps a one-argument callback so it accepts a Boolean and returns Unit; each classId value
 * passes the argument through unchanged.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAdapter implements Function1 {
    public final int classId;
    public final Function1 callback;

    public BooleanCallbackAdapter(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        // Unboxing here makes a null argument fail with a NullPointerException before the callback
        // runs.
        value.booleanValue();
        switch (this.classId) {
            case 0:
                this.callback.invoke(value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
