/*
 * Callback that runs onAction first and then either flips toggleState or sets shownState to true,
 * chosen by the captured shouldToggle.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final boolean shouldToggle;
    public final MutableState<Boolean> toggleState;
    public final Function0 onAction;
    public final MutableState<Boolean> shownState;

    public ToggleStateAction(Function0 onAction, boolean shouldToggle, MutableState toggleState, MutableState shownState) {
        this.onAction = onAction;
        this.shouldToggle = shouldToggle;
        this.toggleState = toggleState;
        this.shownState = shownState;
    }

    @Override
    public final Object invoke() {
        // onAction runs before any state change, so it still sees the old toggleState value. If it
        // throws, neither state changes.
        this.onAction.invoke();
        if (this.shouldToggle) {
            MutableState<Boolean> mutableState = this.toggleState;
            mutableState.setValue(!mutableState.getValue());
        } else {
            this.shownState.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
