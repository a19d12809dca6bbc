/*
 * Binds the phone onboarding placeholder, a layout with no expressions. The constructor maps seven
 * tagged views, passes five placeholders and a null third one to the base binding, and queues one
 * bind that only clears the dirty flag.
 */
package com.cylara.news.home.databinding;

import com.cylara.news.ui.view.NbcShimmerView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The onboarding placeholder (phones): the third placeholder is absent.
 */
public class ShimmerOnboardingBindingImpl extends ShimmerOnboardingBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    public ShimmerOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root NbcShimmerView, which is not exposed as a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ShimmerOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run from first to sixth as slots 6, 3, none, 5, 4, 2, so the slot index does
        // not follow placeholder order.
        super(bindingComponent, root,
                (View) bindings[6],
                (View) bindings[3],
                null,
                (View) bindings[5],
                (View) bindings[4],
                (View) bindings[2]);
        this.mDirtyFlags = -1L;
        ((NbcShimmerView) bindings[0]).setTag(null);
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
            // Zeroing the flag makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
