/*
 * Binding for a search layout with a CoordinatorLayout root. Its constructor finds the search host
 * and the fragment container through mapBindings and passes them to the base class, while the
 * rebind methods only set and clear a single dirty bit and write to no view.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import androidx.fragment.app.FragmentContainerView;

public class LayoutSearchBindingImpl extends LayoutSearchBinding  {

    /**
     * Keys for slots 1 and 2 of the bindings array, which become the search host and the fragment
     * container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362570, 1);
        sViewsWithIds.put(2131362941, 2);
    }

    public LayoutSearchBindingImpl(Object bindingComponent, View root, View searchHost, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, searchHost, fragmentContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, because no variable bit is needed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is all a pass does, so hasPendingBindings turns false right after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;

    public LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped; slot 0 is the root CoordinatorLayout, whose tag is cleared
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (View) bindings[1], (FragmentContainerView) bindings[2]);
        // All bits set here are replaced by bit 0 in invalidateAll, and the first executeBindings
        // clears it.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
