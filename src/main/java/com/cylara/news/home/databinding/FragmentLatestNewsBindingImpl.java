package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;

/**
 * Binding with nothing bound: every method only manages the dirty flag.
 */
public class FragmentLatestNewsBindingImpl extends FragmentLatestNewsBinding {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 1 is missing from this map, so that bindings entry is filled by some other route or
        // stays empty.
        sViewsWithIds.put(2131363007, 2);
        sViewsWithIds.put(2131363008, 3);
        sViewsWithIds.put(2131363080, 4);
        sViewsWithIds.put(2131362510, 5);
        sViewsWithIds.put(2131362598, 6);
        sViewsWithIds.put(2131362871, 7);
    }

    @Override
    public final void h() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized(this) {
            // 0x1 is the single "everything" bit here, because there are no variables.
            mDirtyFlags = 0x1L;
        }
        r();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable)  {
        // Every variable id reports success even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    public FragmentLatestNewsBindingImpl(Object _bindingComponent, View _root, RecyclerView recyclerView,
            RetryView retryView, NbcShimmerView shimmerView, View headerView, View footerView,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, recyclerView, retryView, shimmerView, headerView, footerView, swipeRefresh);
    }
}
