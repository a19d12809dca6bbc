/*
 * Concrete binding for the message layout that maps a two-slot view array into messageView. It
 * tracks only whether a pass is pending, because nothing is bound or observed. invalidateAll sets
 * the single dirty bit and executeBindings clears it.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class FragmentUnknownBindingImpl extends FragmentUnknownBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The message view's id maps to slot 1; slot 0, the root, is not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363150, 1);
    }

    /**
     * Nonzero means a pass is pending; outside the constructor it is changed only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentUnknownBindingImpl(Object bindingComponent, View root, TextView messageView) {
        super(bindingComponent, root, messageView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true from here until the scheduled pass clears this
                // bit.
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
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public FragmentUnknownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and the message view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // All bits dirty until invalidateAll narrows the flags to 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be found from the view before the first pass is
        // scheduled.
        setRootTag(root);
        this.invalidateAll();
    }
}
