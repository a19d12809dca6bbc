/*
 * Concrete detail-activity binding. It looks up the layout's views once into a slot array and
 * hands the container to the base class. It also keeps a dirty-flag word that invalidateAll sets
 * and executeBindings clears, and it binds no variables.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ActivityDetailBindingImpl extends ActivityDetailBinding {
    /**
     * Maps view ids to slots 1 and 2 of the bindings array, while slot 0 is always the root.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdsMap.put(2131362530, 1);
        viewIdsMap.put(2131362170, 2);
    }

    public ActivityDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: 0 is the coordinator root, 1 a progress bar and 2 the fragment container.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdsMap));
    }

    // Views are looked up once and handed in here, since the superclass needs them first
    private ActivityDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArrO) {
        super(dataBindingComponent, view, (FragmentContainerView) objArrO[2]);
        ProgressBar progressBar = (ProgressBar) objArrO[1];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) objArrO[0];
        coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing bound, running bindings only clears the pending state, so
            // hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
