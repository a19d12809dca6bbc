package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;

/**
 * Top news binding with no variables and a single dirty bit.
 */
public class FragmentTopNewsBindingImpl extends FragmentTopNewsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The id-mapped views take slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363080, 2);
        sViewsWithIds.put(2131362510, 3);
        sViewsWithIds.put(2131362871, 4);
    }

    public long mDirtyFlags;

    public FragmentTopNewsBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView,
            RetryView retryView, NbcShimmerView shimmerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, recyclerView, retryView, shimmerView, refreshLayout);
    }

    @Override
    public final void h() {
        synchronized(this) {
            // This only clears the bits, since there are no expressions to evaluate.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void m() {
        synchronized(this) {
                // The value is assigned rather than ORed, so the result is always exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        r();
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            // Without includes, this binding's own bits alone decide the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable)  {
        // Variables are accepted but not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // No local fields exist, so this always returns false.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
