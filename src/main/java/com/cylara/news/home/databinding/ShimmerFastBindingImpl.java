/*
 * Fills the shimmer binding from a two-slot mapBindings pass with no id map. Slot 0 becomes
 * shimmerView, and slot 1, a LinearLayout, only has its tag cleared. Nothing is bound, so a rebind
 * just resets mDirtyFlags, and setVariable returns true for any id.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcShimmerView;

public class ShimmerFastBindingImpl extends ShimmerFastBinding {

    public long mDirtyFlags;


    public ShimmerFastBindingImpl(Object target, View root, NbcShimmerView shimmerView) {
        super(target, root, shimmerView);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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

    public ShimmerFastBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are requested because both the LinearLayout and the shimmer view are read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ShimmerFastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot 0 cast must match the view class there, or ClassCastException is thrown.
        this(bindingComponent, root, (NbcShimmerView) bindings[0]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[1]).setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings is true until the first pass clears it.
        this.invalidateAll();
    }
}
