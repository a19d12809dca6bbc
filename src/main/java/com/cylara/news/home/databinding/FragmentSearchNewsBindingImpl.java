/*
 * Connects the search-news fragment layout to its view fields and keeps it in step with an
 * included search bar binding. mapBindings scans the layout once into an 11-slot array, using the
 * include table and id-to-slot map below, and the private constructor hands those slots to the
 * parent's fields. No variables are bound, so the dirty flags only record an invalidate-all
 * request or a change reported by the search bar. Each binding pass clears them and then runs the
 * search bar's own pending bindings.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcShimmerView;

public class FragmentSearchNewsBindingImpl extends FragmentSearchNewsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the slot count given to mapBindings; this include entry says the view in
        // slot 0 holds one include, layout_search_bar, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"layout_search_bar"},
            new int[] {2},
            new int[] {2131558573});
        // Each put maps a view id to the slot mapBindings stores that view in, filling slots 3 to
        // 10; slots 0 and 1 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362857, 3);
        sViewsWithIds.put(2131362859, 4);
        sViewsWithIds.put(2131362858, 5);
        sViewsWithIds.put(2131362121, 6);
        sViewsWithIds.put(2131362242, 7);
        sViewsWithIds.put(2131362243, 8);
        sViewsWithIds.put(2131362245, 9);
        sViewsWithIds.put(2131362247, 10);
    }

    /**
     * Nonzero means a binding pass is still pending; outside the constructor it is read and
     * written only under synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentSearchNewsBindingImpl(Object _bindingComponent, View _root, RecyclerView recyclerView,
			Group errorGroup, LinearLayout errorMessageContainer,
			RecyclerView historyView, LayoutSearchBarBinding searchBar,
			NbcShimmerView shimmerLayout) {
        super(_bindingComponent, _root, recyclerView, errorGroup, errorMessageContainer,
			historyView, searchBar, shimmerLayout);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any earlier bits are replaced by the single
            // invalidate-all bit.
            mDirtyFlags = 2;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately or it
        // would not redraw.
        searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here do not mean idle: the search bar may still have work, which
        // executeBindings runs through executeBindingsOn.
        if (searchBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound in this layout, so clearing the flags is all this binding
            // does for itself.
            mDirtyFlags = 0;
        }
        // Runs the search bar's pending bindings as part of this pass.
        executeBindingsOn(searchBarBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle as its
        // parent.
        this.searchBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search bar binding; any other id returns false, which tells the
        // library no rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeSearchBar((LayoutSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(LayoutSearchBarBinding SearchBar, int fieldId) {
        // Only field id 0, data binding's all-properties id, sets bit 0x1 and asks for a rebind;
        // other property ids from the search bar are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/

    public FragmentSearchNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Public entry point: mapBindings walks root once and returns the 11 slots that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSearchNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices are fixed by the tables above, e.g. the included search bar is slot 2 and
        // the shimmer view slot 1, so a layout change must update both together.
        this(bindingComponent, root, (RecyclerView) bindings[6], (Group) bindings[10], (LinearLayout) bindings[3],
                (RecyclerView) bindings[5], (LayoutSearchBarBinding) bindings[2], (NbcShimmerView) bindings[1]);
        // Marks everything dirty until invalidateAll below narrows it to 0x2.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // attach the included search bar to this binding
        ViewDataBinding searchBarBinding = (LayoutSearchBarBinding) bindings[2];
        // Makes the search bar route its rebind requests through this parent, so one pass covers
        // both.
        if (searchBarBinding != null) {
            setContainedBinding(searchBarBinding);
        }
        // Clears the tag mapBindings used to find this view.
        this.shimmerView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last: it calls into searchBarBinding and schedules the first pass only after
        // every field is set.
        this.invalidateAll();
    }
}
