/*
 * Binds the phone home-feed placeholder layout, which has no expressions. Construction maps the
 * layout's seven tagged views, hands five of them to the base binding and leaves two argument
 * slots null. The dirty flag only records whether a rebind is pending, and executeBindings simply
 * clears it.
 */
package com.cylara.news.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.cylara.news.ui.view.NbcShimmerView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The home feed's loading placeholder (phones): no top bar and no second placeholder.
 */
public class ShimmerHomeBindingImpl extends ShimmerHomeBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    public ShimmerHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root LinearLayout and 1 a ConstraintLayout, neither exposed
        // as a field; 2 to 6 go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ShimmerHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                null,
                (FrameLayout) bindings[6],
                (View) bindings[4],
                (NbcShimmerView) bindings[5],
                null,
                (View) bindings[3],
                (View) bindings[2]);
        // Overwritten at once by invalidateAll below, which sets the single flag and schedules the
        // first bind, which updates no view.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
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
            // True from construction until executeBindings runs and zeroes the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
