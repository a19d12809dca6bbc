/*
 * Click handler for a location row that can do two independent things in one call. It reports the
 * location to onSelect when the row is not expanded, and it flips the enabled flag through
 * onToggle when content is present and nothing is loading.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.MutableState;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationClickAction implements Function0 {
    public final Function1 onSelect;
    public final Location location;
    public final MutableState isExpanded;
    public final Function2 content;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final Function1 onToggle;

    public LocationClickAction(MutableState isExpanded, Function1 onSelect, Location location, Function2 content, boolean isLoading, Function1 onToggle, boolean isEnabled) {
        this.isExpanded = isExpanded;
        this.onSelect = onSelect;
        this.location = location;
        this.content = content;
        this.isLoading = isLoading;
        this.onToggle = onToggle;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        Function1 callback;
        if (!(Boolean) this.isExpanded.getValue() && (callback = this.onSelect) != null) {
            callback.invoke(this.location);
        }
        // The toggle sends the negation of the captured isEnabled, so a row built with true sends
        // false. The local callback is reused here to hold onToggle.
        if (this.content != null && !this.isLoading && (callback = this.onToggle) != null) {
            callback.invoke(!this.isEnabled);
        }
        return Unit.INSTANCE;
    }
}
