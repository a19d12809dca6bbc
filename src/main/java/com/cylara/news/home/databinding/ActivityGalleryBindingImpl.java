/*
 * Concrete gallery-activity binding. The public two-argument constructor maps the layout into a
 * single slot, and the private one uses that slot as the fragment container before setting the
 * dirty flags.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import androidx.fragment.app.FragmentContainerView;

public class ActivityGalleryBindingImpl extends ActivityGalleryBinding {
    public long dirtyFlags;

    public ActivityGalleryBindingImpl(Object obj, View view, FragmentContainerView fragmentContainerView) {
        super(obj, view, fragmentContainerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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

    public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so slot 0 is the root view, which is the container itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FragmentContainerView) bindings[0]);
        // Set after delegation because the field has no initializer. The invalidateAll call below
        // then drops it to 1.
        this.dirtyFlags = -1L;
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
