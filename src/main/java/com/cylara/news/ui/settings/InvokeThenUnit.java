/*
 * Wraps a no-argument action for callers that expect a Function0 returning Unit: invoke runs the
 * action once and returns Unit.INSTANCE, whatever the action itself returned.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeThenUnit implements Function0<Unit> {
    /**
     * Selects a switch branch, but cases 0 through 8 and the default all do the same thing, so any
     * int value behaves identically.
     */
    public final int classId;
    public final Function0 action;

    /**
     * The argument order is action first, then classId, unlike the other adapters in this package.
     */
    public InvokeThenUnit(Function0 action, int classId) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
