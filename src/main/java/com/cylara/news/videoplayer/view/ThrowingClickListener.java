/*
 * Stateless click listener with no fields, so every instance behaves identically.
 */
package com.cylara.news.videoplayer.view;

import android.view.View;

public final class ThrowingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
