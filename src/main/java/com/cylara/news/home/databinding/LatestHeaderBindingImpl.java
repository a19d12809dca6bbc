/*
 * Gives latest_header a binding object that has nothing to bind. It maps one slot, the root, and
 * keeps a single dirty bit that each pass simply clears.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of latest_header, which has no variables or bound views: the home mapper hands it out for
 * that layout.
 */
public class LatestHeaderBindingImpl extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public LatestHeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        ((View) mapBindings(component, root, 1, null, null)[0]).setTag(null);
        // The root's binding tag is cleared first. The root is then tagged with this binding so
        // the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }
}
