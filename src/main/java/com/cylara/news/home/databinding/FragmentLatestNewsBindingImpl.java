/*
 * Maps the views of fragment_latest_news into an eight-slot array and hands them to the base
 * binding. There is no variable or observable, so the dirty-flag methods only record that a first
 * bind is pending. executeBindings clears that flag without touching any view.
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

public class FragmentLatestNewsBindingImpl extends FragmentLatestNewsBinding {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 2 to 7 come from these ids. Slot 0, the root, and slot 1, the shimmer view, are
        // found through binding tags that the constructor clears.
        sViewsWithIds.put(2131363007, 2);
        sViewsWithIds.put(2131363008, 3);
        sViewsWithIds.put(2131363080, 4);
        sViewsWithIds.put(2131362510, 5);
        sViewsWithIds.put(2131362598, 6);
        sViewsWithIds.put(2131362871, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single everything bit. While it is set, hasPendingBindings returns true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    public FragmentLatestNewsBindingImpl(Object _bindingComponent, View _root, RecyclerView recyclerView,
            RetryView retryView, NbcShimmerView shimmerView, View headerView, View footerView,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, recyclerView, retryView, shimmerView, headerView, footerView, swipeRefresh);
    }

    public FragmentLatestNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: the root, the shimmer and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentLatestNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: 5 is the list, 7 the retry view, 1 the shimmer, 2 and 3 the
        // header and footer, and 4 the swipe refresh.
        this(bindingComponent, root, (RecyclerView) bindings[5], (RetryView) bindings[7],
                (NbcShimmerView) bindings[1], (View) bindings[2], (View) bindings[3], (SwipeRefreshLayout) bindings[4]);
        // This value is overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
