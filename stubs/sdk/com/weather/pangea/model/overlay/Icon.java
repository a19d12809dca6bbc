// Stand-in for the Pangea map SDK (served by no registry); see README "Stand-ins".
package com.weather.pangea.model.overlay;

import android.graphics.drawable.Drawable;

/** A marker image and the point of it that sits on the marker's position. */
public final class Icon {
    public final Drawable drawable;
    public final Anchor anchor;

    Icon(Drawable drawable, Anchor anchor) {
        this.drawable = drawable;
        this.anchor = anchor;
    }
}
