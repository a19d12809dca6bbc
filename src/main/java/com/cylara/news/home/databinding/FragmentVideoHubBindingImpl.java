/*
 * Video hub binding that maps a five-slot view array into its fields and keeps the root frame in
 * mboundView0. Nothing is bound or observed, so the one dirty bit only records whether a pass is
 * pending. Unlike its siblings it calls the super constructor directly, so the slot-to-field
 * mapping lives in the private constructor.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;

public class FragmentVideoHubBindingImpl extends FragmentVideoHubBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids fill slots 2 to 4; slots 0 and 1, the root frame and shimmer view, are not in
        // this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363080, 2);
        sViewsWithIds.put(2131362510, 3);
        sViewsWithIds.put(2131362871, 4);
    }

    /**
     * The initializer runs after the super constructor returns and before the rest of the
     * constructor body, so the flags are -1 until invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root frame from slot 0; the constructor uses it to clear its tag.
     */
    public final FrameLayout mboundView0;

    public FragmentVideoHubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root frame, shimmer, refresh layout, list and retry view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentVideoHubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map crosswise: list from slot 3, retry view from 4, shimmer from 1, refresh layout
        // from 2, so the id map above and these indices must change together.
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (RetryView) bindings[4]
            , (NbcShimmerView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root frame and shimmer view.
        this.mboundView0.setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is stored, to schedule the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true until the scheduled pass clears this bit.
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
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
