/*
 * Builds the phone card binding by mapping the phone layout into nine slots and passing the chosen
 * views to the tablet card binding. It inherits that binding's setCard and binding pass unchanged.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * The phone card: binds like the tablet one, from nine slots with the gradient at 7 and the image
 * at 8.
 */
public class LayoutFirebaseInappCardBindingImpl extends LayoutFirebaseInappCardBindingSw600dpImpl {

    public LayoutFirebaseInappCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private LayoutFirebaseInappCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 become the primary and secondary buttons, 2 the body and 1 the title.
        // Slots 5 and 6 are not handed on.
        super(bindingComponent, root, (ImageView) bindings[8], (View) bindings[7], (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.bodyText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
