/*
 * Binds a layout that holds only its root and one RecyclerView, with no variables or expressions,
 * so the binding keeps no more than one dirty bit. The constructor looks up the two views, clears
 * the tags the lookup used and calls invalidateAll; the rebind it requests runs executeBindings,
 * which just resets the bit.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A row of videos: its layout binds no expression; the row's holder sets the carousel and the
 * feed's listener on it.
 */
public class ContentCardVideoCarouselBindingImpl extends ContentCardVideoCarouselBinding {

    public long mDirtyFlags = -1L;

    public ContentCardVideoCarouselBindingImpl(DataBindingComponent component, View root) {
        // The count 2 covers the root at index 0 and the RecyclerView at index 1, the indexes the
        // private constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private ContentCardVideoCarouselBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        ((View) bindings[0]).setTag(null);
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
        return false;
    }
}
