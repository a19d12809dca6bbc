package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;

/**
 * Video hub binding that builds its own views array from the root.
 */
public class FragmentVideoHubBindingImpl extends FragmentVideoHubBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363080, 2);
        sViewsWithIds.put(2131362510, 3);
        sViewsWithIds.put(2131362871, 4);
    }

    /**
     * This starts with every bit set, and the constructor replaces that with 0x1 through m().
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
}
