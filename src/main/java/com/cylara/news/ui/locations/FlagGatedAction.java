/*
 * Zero-argument UI callback. Its behaviour is fixed by argument order: (state, onConfirm) builds
 * kind 0, which runs onConfirm only while state holds false, and (onConfirm, state) builds kind 1,
 * which sets state to false and then runs onConfirm.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagGatedAction implements Function0 {
    public final Function0 onConfirm;
    public final MutableState state;
    public final int kind;

    public FlagGatedAction(MutableState state, Function0 onConfirm) {
        this.kind = 0;
        this.state = state;
        this.onConfirm = onConfirm;
    }

    public FlagGatedAction(Function0 onConfirm, MutableState state) {
        this.kind = 1;
        this.onConfirm = onConfirm;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.state.setValue(false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            }
            case 0:
        }
        // The state must hold a Boolean, because the unboxing cast throws on null or on any other
        // type.
        if (!(Boolean) this.state.getValue()) {
            this.onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }
}
