/*
 * Abstract binding for the toolbar layout that holds its ViewFlipper as a public final view and
 * registers no observed fields with the base class.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarBinding extends ViewDataBinding {

    public final ViewFlipper flipper;

    public LayoutToolbarBinding(Object bindingComponent, View root, ViewFlipper flipper) {
        super(bindingComponent, root, 0);
        this.flipper = flipper;
    }

}
