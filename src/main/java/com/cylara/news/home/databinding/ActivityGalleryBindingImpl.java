package com.cylara.news.home.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

public class ActivityGalleryBindingImpl extends ActivityGalleryBinding {
    /**
     * Starts at zero, so hasPendingBindings is false until invalidateAll runs.
     */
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
            // Bit 1 marks a pending pass; executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        r();
    }

    @Override
    public final boolean p(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable is accepted and ignored.
        return true;
    }
}
