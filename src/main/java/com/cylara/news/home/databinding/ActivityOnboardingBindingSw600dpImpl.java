/*
 * Onboarding binding variant that includes a spacer view. Four ids map into slots 1 to 4 after the
 * root, so the mapped array has five entries. Every constructor argument, the spacer included,
 * comes from that array.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public class ActivityOnboardingBindingSw600dpImpl extends ActivityOnboardingBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(2131363355, 1);
        // This extra id takes slot 2, which moves the two ids after it one slot later than in
        // ActivityOnboardingBindingImpl.
        viewIdsMap.put(2131362220, 2);
        viewIdsMap.put(2131362791, 3);
        viewIdsMap.put(2131362032, 4);
    }

    public ActivityOnboardingBindingSw600dpImpl(Object obj, View view, MaterialButton materialButton, View spacerView,
            ConstraintLayout constraintLayout, ArticlePageIndicator articlePageIndicator, ViewPager2 viewPager2) {
        super(obj, view, materialButton, spacerView, constraintLayout, articlePageIndicator, viewPager2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays pending while any flag bit remains, which after construction lasts until the
            // first executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    public ActivityOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the content layout root at 0, plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdsMap));
    }

    private ActivityOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the button, 2 the spacer, 0 the root, 3 the indicator and 1 the pager.
        // Changing the map above means changing these indices too.
        this(bindingComponent, root, (MaterialButton) bindings[4], (View) bindings[2], (ConstraintLayout) bindings[0],
                (ArticlePageIndicator) bindings[3], (ViewPager2) bindings[1]);
        // All bits are set first, and invalidateAll then leaves 1 until executeBindings clears it.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
