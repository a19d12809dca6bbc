/*
 * Base FrameLayout for the preroll ad view that holds a Hilt ViewComponentManager and hands
 * component lookups to it.
 */
package com.cylara.news.videoplayer.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NbcPrerollAdView extends FrameLayout implements GeneratedComponentManagerHolder {
    public boolean injected;
    public ViewComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Created lazily on the first generatedComponent call and reused afterwards, so every call
        // goes through the same manager instance.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    public Hilt_NbcPrerollAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
