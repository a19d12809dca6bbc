package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.cylara.news.HomeUiModel;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    public long dirtyFlags;
    /**
     * The only mapped view id gets slot 1; slot 0 is the root.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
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
            // Bit 2 marks a full invalidation, kept apart from bit 1, which means the model
            // changed.
            this.dirtyFlags = 2L;
        }
        r();
    }

    // Only local field 0, the home model, is observed
    @Override
    public final boolean p(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        HomeUiModel homeUiModel = (HomeUiModel) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records that the observed model changed.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 23 is accepted; the model is not stored, so setting it has no effect on
        // the views.
        if (23 != i) {
            return false;
        }
        HomeUiModel homeUiModel = (HomeUiModel) obj;
        return true;
    }
}
