/*
 * Returns false for every touch, leaving the event unconsumed so the view's normal touch handling
 * still runs.
 */
package com.cylara.news.ui.forecast;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return false;
    }
}
