/*
 * Builds the default news binding from a six-slot array, with the tab layout included as a child
 * binding in slot 2. Its own views carry no bound expressions, so executeBindings only clears the
 * flags and runs the tab binding. Invalidation, pending checks and the lifecycle owner all pass
 * through to that child. Flag 0x1 comes only from the child, and 0x2 marks a full rebind.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.cylara.news.home.databinding.HomeTabLayoutBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.cylara.news.ui.view.NbcDrawerLayout;
import com.cylara.news.ui.view.NbcMaterialToolbar;

public class FragmentNewsBindingImpl extends FragmentNewsBinding  {

    /**
     * Six entries, to match the bindings array size; only parent slot 1 has an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): homeTabLayout
        flag 1 (0x2L): everything
    */
    public long mDirtyFlags;

    static {
        String[] includedLayouts = new String[] {"home_tab_layout"};
        // Under slot 1, home_tab_layout fills slot 2.
        sIncludes.setIncludes(1, includedLayouts, new int[] {2}, new int[] {2131558539});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from these ids; the casts below make them the toolbar, the content
        // view and the pager.
        sViewsWithIds.put(2131363165, 3);
        sViewsWithIds.put(2131362401, 4);
        sViewsWithIds.put(2131363355, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the tab binding's pending work after this binding's empty pass.
        executeBindingsOn(this.homeTabLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the tab binding counts as pending here.
        if (homeTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the everything bit, then invalidates the child so both
            // rebind.
            mDirtyFlags = 0x2L;
        }
        homeTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the tab binding, is registered; other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        HomeTabLayoutBinding changedTabLayout = (HomeTabLayoutBinding) object;
        // fieldId 0 means the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The owner is passed on so the tab binding observes under the same lifecycle.
        homeTabLayout.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variables exist here, so every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    public FragmentNewsBindingImpl(Object _bindingComponent, View _root, AppBarLayout appBar,
            CoordinatorLayout coordinator, CoordinatorLayout secondaryCoordinator, NbcDrawerLayout drawer,
            View contentView, NavigationView navigationView, ConstraintLayout contentLayout,
            HomeTabLayoutBinding homeTabLayout, NbcMaterialToolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, appBar, coordinator, secondaryCoordinator, drawer, contentView,
                navigationView, contentLayout, homeTabLayout, toolbar, viewPager);
    }

    public FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Coordinator, drawer, navigation view and content layout are null in this layout. The
        // root in slot 0 becomes secondaryCoordinator, and slot 1 becomes the app bar.
        this(bindingComponent, root, (AppBarLayout) bindings[1], null, (CoordinatorLayout) bindings[0], null,
                (View) bindings[4], null, null, (HomeTabLayoutBinding) bindings[2], (NbcMaterialToolbar) bindings[3],
                (ViewPager2) bindings[5]);
        // This full mask holds until invalidateAll narrows it to 0x2.
        this.mDirtyFlags = -1L;
        ((AppBarLayout) bindings[1]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // attach the included tab layout to this binding
        ViewDataBinding tabBinding = this.homeTabLayout;
        if (tabBinding != null) {
            // setContainedBinding routes the tab binding's rebind requests through this parent.
            setContainedBinding(tabBinding);
        }
        setRootTag(root);
        this.invalidateAll();
    }
}
