/*
 * A no-argument action with two behaviours picked by variant. Variant 0 reports a gallery click to
 * a callback, and any other value toggles or latches Boolean states.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.MutableState;

import com.cylara.news.network.model.Gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GalleryClickAction implements Function0 {
    // Selects which action is run.
    public final int variant;
    /**
     * A Function2 in variant 0, and a MutableState of Boolean otherwise.
     */
    public final Object target;
    public final int index;
    public final Object payload;

    public GalleryClickAction(int index, int variant, Object target, Object payload) {
        this.variant = variant;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function2) this.target).invoke(Integer.valueOf(this.index), (Gallery) this.payload);
                return Unit.INSTANCE;
            default:
                MutableState mutableState = (MutableState) this.target;
                // Once target is true, or index is 10 or more, payload is set to true and target
                // is left as it is. For example, target false with index 3 flips target to true,
                // while index 12 sets payload instead.
                if (((Boolean) mutableState.getValue()).booleanValue() || this.index >= 10) {
                    ((MutableState) this.payload).setValue(Boolean.TRUE);
                } else {
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                }
                return Unit.INSTANCE;
        }
    }
}
