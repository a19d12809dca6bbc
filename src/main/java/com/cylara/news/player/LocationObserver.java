/*
 * Observer that casts each emitted value to Location and stores it in the given PlayerFragment's
 * location field; a null value clears that field.
 */
package com.cylara.news.player;

import androidx.lifecycle.Observer;

import com.cylara.news.model.room.Location;

public final class LocationObserver implements Observer {
    public final PlayerFragment fragment;

    public LocationObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Location location = (Location) value;
        fragment.location = location;
    }
}
