/*
 * Builds the sw600dp news binding from a twelve-slot array, with the same included tab-layout
 * binding in slot 2 as the default implementation. Unlike the default, it fills the drawer,
 * navigation view, coordinator and content layout, and leaves secondaryCoordinator null. Binding
 * work is the same: executeBindings clears the flags and runs the tab binding, and invalidation,
 * pending checks and the lifecycle owner pass through to it.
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

public class FragmentNewsBindingSw600dpImpl extends FragmentNewsBinding {
    /**
     * Twelve entries, to match the bindings array size.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): homeTabLayout
        flag 1 (0x2L): everything
    */
    public long mDirtyFlags;

    static {
        String[] includedLayouts = new String[]{"home_tab_layout"};
        // Under parent slot 1, home_tab_layout fills slot 2.
        sIncludes.setIncludes(1, includedLayouts, new int[]{2}, new int[]{2131558539});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 come from these nine ids. Slots 0 and 1, the drawer root and the content
        // layout, are found by binding tags that the constructor clears.
        sViewsWithIds.put(2131362118, 3);
        sViewsWithIds.put(2131361939, 4);
        sViewsWithIds.put(2131363165, 5);
        sViewsWithIds.put(2131363168, 6);
        sViewsWithIds.put(2131362391, 7);
        sViewsWithIds.put(2131362401, 8);
        sViewsWithIds.put(2131363355, 9);
        sViewsWithIds.put(2131362649, 10);
        sViewsWithIds.put(2131362946, 11);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(this.homeTabLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (homeTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2L is the everything bit, the same value as 0x2 in the default implementation.
            mDirtyFlags = 2L;
        }
        homeTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the tab binding, is registered.
        if (localFieldId != 0) {
            return false;
        }
        HomeTabLayoutBinding changedTabLayout = (HomeTabLayoutBinding) object;
        // fieldId 0 means the whole observed object changed
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 records that the tab binding changed. No view here reads it; it only
                // makes hasPendingBindings return true.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The tab binding gets the same lifecycle owner.
        homeTabLayout.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public FragmentNewsBindingSw600dpImpl(Object _bindingComponent, View _root, AppBarLayout appBar,
            CoordinatorLayout coordinator, CoordinatorLayout secondaryCoordinator, NbcDrawerLayout drawer,
            View contentView, NavigationView navigationView, ConstraintLayout contentLayout,
            HomeTabLayoutBinding homeTabLayout, NbcMaterialToolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, appBar, coordinator, secondaryCoordinator, drawer, contentView,
                navigationView, contentLayout, homeTabLayout, toolbar, viewPager);
    }

    public FragmentNewsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentNewsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: 4 is the app bar, 3 the coordinator, 0 the drawer, 8 the
        // content view, 10 the navigation view, 1 the content layout, 2 the tab binding, 5 the
        // toolbar and 9 the pager. secondaryCoordinator is null in this layout.
        this(bindingComponent, root, (AppBarLayout) bindings[4], (CoordinatorLayout) bindings[3], null,
                (NbcDrawerLayout) bindings[0], (View) bindings[8], (NavigationView) bindings[10],
                (ConstraintLayout) bindings[1], (HomeTabLayoutBinding) bindings[2], (NbcMaterialToolbar) bindings[5],
                (ViewPager2) bindings[9]);
        // This full mask holds until invalidateAll sets 2L and requests the first bind.
        this.mDirtyFlags = -1L;
        ((NbcDrawerLayout) bindings[0]).setTag(null);
        this.contentLayout.setTag(null);
        // attach the included tab layout to this binding
        ViewDataBinding tabBinding = this.homeTabLayout;
        if (tabBinding != null) {
            // Attaching makes this binding the parent, so the child's rebind requests run through
            // this one's executeBindings.
            setContainedBinding(tabBinding);
        }
        setRootTag(root);
        // This is the last step, since invalidateAll calls into the tab binding and schedules the
        // first pass.
        this.invalidateAll();
    }
}
