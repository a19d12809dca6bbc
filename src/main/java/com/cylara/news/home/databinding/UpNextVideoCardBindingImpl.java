/*
 * Binds the up-next video card layout, which holds views only. The constructor maps seven slots,
 * hands five views to the base binding and clears their tags. It then queues one bind that only
 * resets the dirty flag.
 */
package com.cylara.news.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import com.cylara.news.ui.view.ThumbnailView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The up-next video card; its holder fills the views.
 */
public class UpNextVideoCardBindingImpl extends UpNextVideoCardBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    public UpNextVideoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the ConstraintLayout root, slots 1, 2 and 4 are the texts, and slot 3 is the
        // thumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private UpNextVideoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order: textView2 takes
        // slot 2, textView4 slot 4 and textView1 slot 1.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1],
                (ThumbnailView) bindings[3]);
        // Set before invalidateAll so the flag is non-zero from the start; invalidateAll then
        // replaces it with 0x1.
        this.mDirtyFlags = -1L;
        ((TextView) bindings[2]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        ((ThumbnailView) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, as this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: the layout only holds views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
