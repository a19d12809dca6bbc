/*
 * Abstract data binding for a layout whose one exposed view is a ComposeView; the 0 passed up
 * means no observable fields are tracked.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBasicViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeBasicViewBinding(Object bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
