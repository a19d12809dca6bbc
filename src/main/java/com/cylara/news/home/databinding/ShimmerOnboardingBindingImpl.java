package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcShimmerView;

/**
 * The onboarding shimmer binds no variables, so a single dirty bit is its only state.
 */
public class ShimmerOnboardingBindingImpl extends ShimmerOnboardingBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public ShimmerOnboardingBindingImpl(Object bindingComponent, View root, View titlePlaceholder,
                                         View subtitlePlaceholder, View imagePlaceholder, View firstLinePlaceholder,
                                         View secondLinePlaceholder, View buttonPlaceholder) {
        super(bindingComponent, root, titlePlaceholder, subtitlePlaceholder, imagePlaceholder, firstLinePlaceholder,
                secondLinePlaceholder, buttonPlaceholder);
    }

    public ShimmerOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ShimmerOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (View) bindings[6], (View) bindings[3], null, (View) bindings[5], (View) bindings[4], (View) bindings[2]);
        this.mDirtyFlags = -1L;
        ((NbcShimmerView) bindings[0]).setTag(null);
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
