/*
 * Binds the toolbar layout, which has no variables: the ViewFlipper root sits in slot 0 and two
 * more views are located by id into slots 1 and 2. Construction clears the flipper's layout tag,
 * records the root and invalidates, while executeBindings only resets the flags.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;
import androidx.databinding.DataBindingComponent;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Each entry maps a view id to the slot that mapBindings should fill; the array has three
        // slots, so indexes 1 and 2 are the only targets left after the root.
        VIEWS_WITH_IDS.put(2131363156, 1);
        VIEWS_WITH_IDS.put(2131362009, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LayoutToolbarBindingImpl(Object bindingComponent, View root, ViewFlipper flipper) {
        super(bindingComponent, root, flipper);
    }

    public LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, which becomes the flipper field.
        this(bindingComponent, root, (ViewFlipper) bindings[0]);
        this.dirtyFlags = -1L;
        this.flipper.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
