/*
 * Binds the team picker layout, which has no expressions. Its constructor maps the
 * NestedScrollableHost root and the RecyclerView and exposes the list. It tracks one dirty flag
 * that only says a rebind is pending.
 */
package com.cylara.news.home.databinding;

import com.cylara.news.ui.view.NestedScrollableHost;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The team picker row; its list is filled by its adapter.
 */
public class TeamPickerBindingImpl extends TeamPickerBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    public TeamPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the NestedScrollableHost root, 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TeamPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((NestedScrollableHost) bindings[0]).setTag(null);
        ((RecyclerView) bindings[1]).setTag(null);
        setRootTag(root);
        // The first bind, queued here, runs no view code; it only clears the flag so
        // hasPendingBindings turns false.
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
        // No layout variables exist, so every id is refused and a caller's setVariable reports
        // false.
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
