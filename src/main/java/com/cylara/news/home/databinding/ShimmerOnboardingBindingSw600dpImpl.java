/*
 * Binds the tablet onboarding placeholder, which has no expressions. It maps seven tagged views
 * and gives the base binding five placeholders, with the fourth null. Its single dirty flag only
 * marks a pending rebind that updates no view.
 */
package com.cylara.news.home.databinding;

import com.cylara.news.ui.view.NbcShimmerView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The onboarding placeholder (tablets, layout-sw600dp): the fourth placeholder is absent.
 */
public class ShimmerOnboardingBindingSw600dpImpl extends ShimmerOnboardingBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    public ShimmerOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots as on phones, with the root NbcShimmerView in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ShimmerOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots match the phone binding, except that slot 5 fills the third placeholder here
        // and the fourth is null.
        super(bindingComponent, root,
                (View) bindings[6],
                (View) bindings[3],
                (View) bindings[5],
                null,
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
        // requestRebind schedules executeBindings rather than running it, so several invalidations
        // before the next frame lead to one bind.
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
            mDirtyFlags = 0;
        }
    }
}
