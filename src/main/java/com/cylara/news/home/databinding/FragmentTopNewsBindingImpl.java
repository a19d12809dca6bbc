/*
 * Concrete top-news binding that maps a five-slot view array into the list, retry, shimmer and
 * refresh fields. There are no variables or observed fields, so its one dirty bit only records
 * whether a pass is pending. invalidateAll sets the bit and executeBindings clears it.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;

public class FragmentTopNewsBindingImpl extends FragmentTopNewsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids fill slots 2 to 4; slots 0 and 1, the root and shimmer view, are not in this
        // map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363080, 2);
        sViewsWithIds.put(2131362510, 3);
        sViewsWithIds.put(2131362871, 4);
    }

    /**
     * Nonzero means a pass is pending; outside the constructor it is touched only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentTopNewsBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView,
            RetryView retryView, NbcShimmerView shimmerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, recyclerView, retryView, shimmerView, refreshLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The bit stays set, and hasPendingBindings stays true, until the scheduled pass
                // clears it.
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
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public FragmentTopNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, shimmer, refresh layout, list and retry view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentTopNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map crosswise, e.g. the list from slot 3 and the shimmer view from slot 1, so any
        // change to the id map above must be mirrored here.
        this(bindingComponent, root, (RecyclerView) bindings[3], (RetryView) bindings[4],
                (NbcShimmerView) bindings[1], (SwipeRefreshLayout) bindings[2]);
        // All bits dirty until invalidateAll sets 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag mapBindings used to locate the shimmer view, as for the root above.
        this.shimmerView.setTag(null);
        setRootTag(root);
        // Runs last so the first pass is scheduled only after all fields and tags are settled.
        this.invalidateAll();
    }
}
