/*
 * Same slot map and behaviour as RsnActivityOnboardingBindingImpl. A four-slot mapBindings pass
 * supplies the button, the ConstraintLayout, the indicator and the pager, and there are no
 * variables. Each rebind only resets mDirtyFlags, and setVariable accepts any id.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public class RsnActivityOnboardingBindingSw600dpImpl extends RsnActivityOnboardingBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Uses the same three id-to-slot entries as the other onboarding implementation; each slot
        // must stay below the count of 4 passed to mapBindings.
        sViewsWithIds.put(2131363355, 1);
        sViewsWithIds.put(2131362791, 2);
        sViewsWithIds.put(2131362032, 3);
    }


    public RsnActivityOnboardingBindingSw600dpImpl(Object target, View root, MaterialButton actionButton, ConstraintLayout rootLayout,
                                                   ArticlePageIndicator pageIndicator, ViewPager2 onboardingPager) {
        super(target, root, actionButton, rootLayout, pageIndicator, onboardingPager);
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
        // Returns true for any variable id without storing it.
        return true;
    }

    public RsnActivityOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RsnActivityOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 0, 2 and 1 feed the button, layout, indicator and pager in that order. Each
        // cast must match the view class at that slot, or construction throws ClassCastException.
        this(bindingComponent, root, (MaterialButton) bindings[3], (ConstraintLayout) bindings[0],
                (ArticlePageIndicator) bindings[2], (ViewPager2) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings stays true until the first executeBindings
        // clears it.
        this.invalidateAll();
    }
}
