/*
 * Concrete section binding that maps the inflated views into an 11-slot array and passes them to
 * the declared fields. Apart from that it only tracks whether a rebind is pending. There are no
 * variables, observed fields or includes, so invalidateAll sets the single dirty bit and
 * executeBindings clears it without updating any view.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcShimmerView;

public class FragmentSectionBindingImpl extends FragmentSectionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine view ids fill slots 2 to 10; slots 0 and 1 come from the root and shimmer view,
        // whose tags the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361939, 2);
        sViewsWithIds.put(2131363165, 3);
        sViewsWithIds.put(2131363166, 4);
        sViewsWithIds.put(2131363080, 5);
        sViewsWithIds.put(2131362511, 6);
        sViewsWithIds.put(2131363085, 7);
        sViewsWithIds.put(2131362401, 8);
        sViewsWithIds.put(2131362510, 9);
        sViewsWithIds.put(2131362871, 10);
    }

    /**
     * Nonzero means a pass is pending; outside the constructor it is touched only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentSectionBindingImpl(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout,
            View divider, RecyclerView recyclerView, ConstraintLayout contentLayout, RetryView retryView,
            NbcShimmerView shimmerView, SwipeRefreshLayout refreshLayout, TabLayout tabLayout,
            NbcMaterialToolbar toolbar, View emptyView) {
        super(bindingComponent, root, coordinatorLayout, divider, recyclerView, contentLayout, retryView,
                shimmerView, refreshLayout, tabLayout, toolbar, emptyView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true from here until the scheduled pass clears the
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
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public FragmentSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the highest slot index, 10 for the retry view, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pulls a fixed slot, e.g. the toolbar from slot 3 and the empty view from slot
        // 4, so the id map above and these indices must change together.
        this(bindingComponent, root, (CoordinatorLayout) bindings[0], (View) bindings[8], (RecyclerView) bindings[9],
                (ConstraintLayout) bindings[6], (RetryView) bindings[10], (NbcShimmerView) bindings[1],
                (SwipeRefreshLayout) bindings[5], (TabLayout) bindings[7], (NbcMaterialToolbar) bindings[3],
                (View) bindings[4]);
        // Marks all bits dirty until invalidateAll resets the flags to 0x1.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings read on the root and the shimmer view.
        this.coordinatorLayout.setTag(null);
        this.shimmerView.setTag(null);
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        // Runs last so the first pass is scheduled only after every field is assigned.
        this.invalidateAll();
    }
}
