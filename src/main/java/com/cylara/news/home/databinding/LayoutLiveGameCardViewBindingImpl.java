/*
 * Binding for a live game card layout that has no bound variables. Its constructor only hands the
 * pager and the page indicator found by mapBindings to the base class. invalidateAll,
 * hasPendingBindings and executeBindings share a single dirty bit, which the pass clears without
 * writing to any view.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public class LayoutLiveGameCardViewBindingImpl extends LayoutLiveGameCardViewBinding  {

    /**
     * Keys for slots 1 to 3 of the bindings array; slots 2 and 3 become the pager and the
     * indicator.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362915, 1);
        sViewsWithIds.put(2131362525, 2);
        sViewsWithIds.put(2131362791, 3);
    }

    public LayoutLiveGameCardViewBindingImpl(Object bindingComponent, View root, ViewPager2 viewPager, ArticlePageIndicator pageIndicator) {
        super(bindingComponent, root, viewPager, pageIndicator);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * Four slots are mapped; slot 0 is the root ConstraintLayout, whose tag is cleared below.
     */
    public LayoutLiveGameCardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutLiveGameCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ViewPager2) bindings[2], (ArticlePageIndicator) bindings[3]);
        // All bits are set first; invalidateAll then narrows them to bit 0 and schedules one pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
