/*
 * Callback for the location search UI with five kinds. Kinds 0, 1 and 2 clear a Boolean state and
 * report false, and kind 3 reports false only while the state is already false. Any other kind
 * reports an empty string to a nullable callback and then puts a new TextFieldValue into the
 * state.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationSearchAction implements Function0 {
    public final Function1 callback;
    public final MutableState stateHolder;
    public final int kind;

    /**
     * This two-argument constructor always builds kind 3.
     */
    public LocationSearchAction(MutableState stateHolder, Function1 callback) {
        this.kind = 3;
        this.stateHolder = stateHolder;
        this.callback = callback;
    }

    public LocationSearchAction(Function1 callback, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        Function1 callback;
        switch (this.kind) {
            case 0: {
                // Kind 0 clears the state through GpsPermissionStateKt.setStateValue rather than
                // calling setValue directly.
                GpsPermissionStateKt.setStateValue(this.stateHolder, false);
                this.callback.invoke(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.stateHolder.setValue(false);
                this.callback.invoke(false);
                return Unit.INSTANCE;
            }
            case 2: {
                this.stateHolder.setValue(false);
                this.callback.invoke(false);
                return Unit.INSTANCE;
            }
            case 3: {
                if (!(Boolean) this.stateHolder.getValue()) {
                    callback = this.callback;
                    callback.invoke(false);
                }
                return Unit.INSTANCE;
            }
        }
        callback = this.callback;
        if (callback != null) {
            callback.invoke("");
        }
        // For this kind the state holder holds a TextFieldValue rather than a Boolean, so the
        // action must be built with a text state.
        TextFieldValue textFieldValue = new TextFieldValue(7, 0L, null);
        this.stateHolder.setValue(textFieldValue);
        return Unit.INSTANCE;
    }
}
