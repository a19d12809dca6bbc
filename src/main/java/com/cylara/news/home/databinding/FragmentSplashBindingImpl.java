/*
 * Concrete splash binding that maps a three-slot view array into the retry view and container
 * fields. It tracks only whether a rebind is pending, since the layout has no variables or
 * observed fields.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.RetryView;

public class FragmentSplashBindingImpl extends FragmentSplashBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The container is stored in slot 1 and the retry view in slot 2; slot 0, the root, is not
        // in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362999, 1);
        sViewsWithIds.put(2131362871, 2);
    }

    /**
     * Nonzero means a pass is pending; outside the constructor it is changed only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentSplashBindingImpl(Object bindingComponent, View root, RetryView retryView, FrameLayout container) {
        super(bindingComponent, root, retryView, container);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit keeps hasPendingBindings true until the scheduled pass runs.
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
        // Reports any variable id as handled without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, container and retry view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is crossed: slot 2 goes to retryView and slot 1 to container, matching the id
        // map above.
        this(bindingComponent, root, (RetryView) bindings[2], (FrameLayout) bindings[1]);
        // All bits dirty until invalidateAll narrows the flags to 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root for later lookup, before the first pass is scheduled.
        setRootTag(root);
        this.invalidateAll();
    }
}
