package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcMaterialToolbar;

/**
 * Search screen binding that expands its layout into 19 slots and hosts an included search bar.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): searchBarBinding
        flag 1 (0x2L): everything
    */
    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = new String[] {"layout_search_bar"};
        // The search bar include fills slot 2 under the view at slot 1.
        sIncludes.setIncludes(1, new int[] {2}, new int[] {2131558573}, includedLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363165, 3);
        sViewsWithIds.put(2131362081, 4);
        sViewsWithIds.put(2131362401, 5);
        sViewsWithIds.put(2131362947, 6);
        sViewsWithIds.put(2131362649, 7);
        sViewsWithIds.put(2131362648, 8);
        sViewsWithIds.put(2131363183, 9);
        sViewsWithIds.put(2131363182, 10);
        sViewsWithIds.put(2131362974, 11);
        sViewsWithIds.put(2131362836, 12);
        sViewsWithIds.put(2131362656, 13);
        sViewsWithIds.put(2131362966, 14);
        sViewsWithIds.put(2131362001, 15);
        sViewsWithIds.put(2131362198, 16);
        sViewsWithIds.put(2131361940, 17);
        sViewsWithIds.put(2131362143, 18);
    }
}
