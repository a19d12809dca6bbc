/*
 * Concrete home-activity binding that tracks two dirty bits: bit 0 for a reported change on the
 * observed home model and bit 1 for a full invalidate. Views map into two slots: the content
 * layout root in slot 0 and the fragment container in slot 1.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.cylara.news.HomeUiModel;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Places the container's id in slot 1.
        viewIdsMap.put(2131362414, 1);
    }

    public ActivityHomeBindingImpl(Object obj, View view, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout) {
        super(obj, view, fragmentContainerView, constraintLayout);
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
            // Sets only bit 1. A later field change adds bit 0, giving 3, and executeBindings
            // returns it to 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    // Only local field 0, the home model, is observed
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        HomeUiModel homeUiModel = (HomeUiModel) obj;
        // Only change id 0 marks the model dirty, and any other id returns false.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 23 is accepted. The value is cast to HomeUiModel, so a value of another
        // type throws ClassCastException.
        if (23 != i) {
            return false;
        }
        HomeUiModel homeUiModel = (HomeUiModel) obj;
        return true;
    }

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdsMap));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the container and slot 0 the root content layout, matching the constructor's
        // parameter order.
        this(bindingComponent, root, (FragmentContainerView) bindings[1], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
