/*
 * Drives the home screen's bottom navigation and retry view from a HomeUiModel, and forwards
 * binding work to two included layouts, the shimmer and search bindings. setModel registers the
 * model in observable slot 1, sets its dirty bit and requests a rebind. executeBindings then reads
 * the flags under the lock, recomputes the two visibilities only when the model bit or the
 * everything bit is set, and runs the included bindings. The constructor attaches the included
 * bindings as children, and invalidateAll, hasPendingBindings and setLifecycleOwner all pass
 * through to them as well.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylara.news.HomeUiModel;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.databinding.LayoutSearchBinding;
import com.cylara.news.home.databinding.ShimmerHomeBinding;
import com.cylara.news.network.model.config.Config;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Sized to the six-slot bindings array; the static block records which slots hold included
     * layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): shimmerBinding
        flag 1 (0x2L): model
        flag 2 (0x4L): searchBinding
        flag 3 (0x8L): everything
    */
    public long mDirtyFlags;

    static {
        String[] includedLayouts = new String[] {"shimmer_home", "layout_search"};
        // Both included layouts sit under slot 0. shimmer_home fills slot 3 and layout_search
        // fills slot 4, each with its own layout resource id.
        sIncludes.setIncludes(0, includedLayouts, new int[] {3, 4}, new int[] {2131558745, 2131558572});
        sViewsWithIds = new SparseIntArray();
        // Slot 5, the fragment container, comes from this view id. Slots 1 and 2 are not listed,
        // so they come from the views' binding tags, which the constructor then clears.
        sViewsWithIds.put(2131362342, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // rebind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeUiModel model = this.model;
        // model changed or a full rebind was requested
        long modelDirty = dirtyFlags & 0xaL;
        int bottomNavigationVisibility = 0;
        int retryViewVisibility;
        // Worked cases: config present and showLoader false gives bottom navigation VISIBLE and
        // retry GONE. Config null and showLoader true gives bottom navigation INVISIBLE and retry
        // 0, which is VISIBLE. Config null and showLoader false gives INVISIBLE and GONE. A null
        // model leaves both values at 0, which is VISIBLE.
        if (modelDirty != 0L && model != null) {
            Config config = model.config;
            int visibility = config != null && !model.showLoader ? View.VISIBLE : View.INVISIBLE;
            // This GONE value ends up on the retry view. It stays 0 only when config is null and
            // the loader is shown.
            if (config != null || !model.showLoader) {
                bottomNavigationVisibility = View.GONE;
            }
            // The two locals swap roles here. The value computed above becomes the retry view's,
            // and visibility becomes the bottom navigation's.
            retryViewVisibility = bottomNavigationVisibility;
            bottomNavigationVisibility = visibility;
        } else {
            retryViewVisibility = 0;
        }
        // Views are touched only when the model bit or the everything bit was set. A change to an
        // included binding alone skips straight to that binding's own pass.
        if (modelDirty != 0L) {
            this.bottomNavigation.setVisibility(bottomNavigationVisibility);
            this.retryView.setVisibility(retryViewVisibility);
        }
        // Included layouts run their own bindings after this one's views are updated (executePendingBindings
        // on a contained binding hands back to this one while it executes and re-posts a frame each time).
        executeBindingsOn(this.shimmerBinding);
        executeBindingsOn(this.searchBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (shimmerBinding.hasPendingBindings()) {
            return true;
        }
        if (searchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing into them. 0x8 makes the next
            // executeBindings refresh both visibilities.
            mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so the whole tree rebinds in one pass.
        shimmerBinding.invalidateAll();
        searchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the whole observed object changed
        switch (localFieldId) {
            // Slot numbers match the registrations: 0 is the shimmer binding, 1 the model and 2
            // the search binding. Returning true tells the framework a rebind is needed. A
            // specific property id returns false and is ignored.
            case 0 : {
                ShimmerHomeBinding changedShimmer = (ShimmerHomeBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                HomeUiModel changedModel = (HomeUiModel) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                LayoutSearchBinding changedSearch = (LayoutSearchBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included bindings get the same owner, so any lifecycle-aware observation in them
        // follows this binding's lifecycle.
        shimmerBinding.setLifecycleOwner(owner);
        searchBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 is the id for the model variable, the same id that setModel notifies. Any other id is
        // rejected with false.
        if (23 == variableId) {
            setModel((HomeUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(HomeUiModel model) {
        // This moves observation to the new model in slot 1 and drops the listener on the previous
        // one; a null model just unregisters the slot.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear of the new model first. requestRebind then schedules executeBindings
        // rather than running it inline.
        notifyPropertyChanged(23);
        requestRebind();
    }

    public FragmentHomeBindingImpl(Object _bindingComponent, View _root, BottomNavigationView bottomNavigation,
            FragmentContainerView fragmentContainer, RetryView retryView, ConstraintLayout rootLayout,
            LayoutSearchBinding searchBinding, ShimmerHomeBinding shimmerBinding) {
        super(_bindingComponent, _root, bottomNavigation, fragmentContainer, retryView, rootLayout, searchBinding,
                shimmerBinding);
    }

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A non-null sIncludes is passed only where the layout has included
        // sub-layouts. In those slots the array holds the included binding rather than
        // a View, as the casts below show.
        // Index 4 holds the included search binding and index 3 the shimmer binding.
        // The casts name binding types, not views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: 1 is the bottom navigation, 2 the retry view, 0 the root
        // layout and 5 the fragment container, while 3 and 4 hold the included bindings.
        this(bindingComponent, root, (BottomNavigationView) bindings[1], (FragmentContainerView) bindings[5],
                (RetryView) bindings[2], (ConstraintLayout) bindings[0], (LayoutSearchBinding) bindings[4],
                (ShimmerHomeBinding) bindings[3]);
        // This full dirty mask holds until invalidateAll below narrows it to 0x8 and requests the
        // first bind.
        this.mDirtyFlags = -1L;
        ((BottomNavigationView) bindings[1]).setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.retryView.setTag(null);
        this.rootLayout.setTag(null);
        // attach the included layouts to this binding
        ViewDataBinding searchBinding = (LayoutSearchBinding) bindings[4];
        // The null checks cover a slot where mapBindings found no include. setContainedBinding
        // makes this binding the parent, so the child's rebind requests run through this one.
        if (searchBinding != null) {
            setContainedBinding(searchBinding);
        }
        ViewDataBinding shimmerBinding = (ShimmerHomeBinding) bindings[3];
        if (shimmerBinding != null) {
            setContainedBinding(shimmerBinding);
        }
        setRootTag(root);
        // This must come last, because invalidateAll dereferences both included bindings and
        // schedules the first executeBindings.
        this.invalidateAll();
    }
}
