/*
 * Abstract binding for a layout whose only exposed view is the FrameLayout that hosts a web view.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutWebviewBinding extends ViewDataBinding {
    public final FrameLayout webviewContainer;

    public LayoutWebviewBinding(Object _bindingComponent, View _root
        , FrameLayout webviewContainer
    ) {
        // Zero local observable fields are declared, so nothing is registered for change tracking.
        super(_bindingComponent, _root, 0);
        this.webviewContainer = webviewContainer;
    }
}
