/*
 * Binds the sw600dp variant of the search layout, which declares no variables and observes no
 * fields, so the only work is wiring up the root and keeping the dirty-flag bookkeeping that the
 * data-binding runtime polls.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import androidx.fragment.app.FragmentContainerView;

public class LayoutSearchBindingSw600dpImpl extends LayoutSearchBinding {
    /**
     * Bitmask of pending work; this class only writes -1 during construction, 1 in invalidateAll
     * and 0 in executeBindings.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing only clears the flags, and hasPendingBindings then
        // reports false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is reported as handled and nothing is stored.
        return true;
    }

    public LayoutSearchBindingSw600dpImpl(Object bindingComponent, View root, View view, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, view, fragmentContainer);
    }

    public LayoutSearchBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // There is one binding slot: index 0 is the root CoordinatorLayout that mapBindings finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutSearchBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, null, null);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
