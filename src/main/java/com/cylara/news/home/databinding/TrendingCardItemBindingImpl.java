/*
 * Binds the trending topic layout, whose only view is its root TextView. No expressions exist, so
 * binding just queues one rebind that clears the dirty flag, and any variable set is refused.
 */
package com.cylara.news.home.databinding;

import android.widget.TextView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * One trending topic; its adapter sets the text.
 */
public class TrendingCardItemBindingImpl extends TrendingCardItemBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    public TrendingCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root TextView is both the layout root and the exposed topic view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TrendingCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[0]);
        // Any non-zero value marks a pending bind; invalidateAll at the end of the constructor
        // narrows it to 0x1.
        this.mDirtyFlags = -1L;
        ((TextView) bindings[0]).setTag(null);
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
        // No variables exist, so any id is refused.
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
