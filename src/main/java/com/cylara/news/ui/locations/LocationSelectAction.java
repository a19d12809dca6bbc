/*
 * Callback that hands the captured location to onSelect when invoked, doing nothing if onSelect is
 * null. Kind 1 and every other kind run the same null check and call.
 */
package com.cylara.news.ui.locations;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationSelectAction implements Function0 {
    public final Location location;
    public final Function1 onSelect;
    public final int kind;

    public LocationSelectAction(Function1 onSelect, Location location, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        Function1 selectAction;
        // Kind 1 leaves the switch through the empty case and runs the identical code after it, so
        // the kind never changes the outcome.
        switch (this.kind) {
            default: {
                selectAction = this.onSelect;
                if (selectAction != null) {
                    selectAction.invoke(this.location);
                }
                return Unit.INSTANCE;
            }
            case 1:
        }
        selectAction = this.onSelect;
        if (selectAction != null) {
            selectAction.invoke(this.location);
        }
        return Unit.INSTANCE;
    }
}
