/*
 * A base view that creates a Hilt ViewComponentManager on the first generatedComponent call,
 * reuses it afterwards and returns that manager's component.
 */
package com.cylara.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NbcAdView extends RelativeLayout implements GeneratedComponentManagerHolder {
    /**
     * The constructor sets neither field, so componentManager stays null until generatedComponent
     * runs.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }

    public Hilt_NbcAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
