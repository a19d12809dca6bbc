// Stand-in for the Pangea map SDK (served by no registry); see README "Stand-ins".
package com.weather.pangea.model.overlay;

import android.graphics.drawable.Drawable;

/** Builds a marker icon; it hangs from its bottom edge unless another anchor is set. */
public final class IconBuilder {
    private final Drawable drawable;
    private Anchor anchor = Anchor.BOTTOM;

    public IconBuilder(Drawable drawable) {
        this.drawable = drawable;
    }

    public IconBuilder setAnchor(Anchor anchor) {
        this.anchor = anchor;
        return this;
    }

    public Icon build() {
        return new Icon(drawable, anchor);
    }
}
