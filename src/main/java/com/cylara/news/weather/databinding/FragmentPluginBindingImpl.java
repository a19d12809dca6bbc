package com.cylara.news.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.cylara.news.weather.R;

public class FragmentPluginBindingImpl extends FragmentPluginBinding {

    /**
     * Maps each view id in the layout to its index among the bound views; ids 1 and 2 follow the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
    }

    public FragmentPluginBindingImpl(Object bindingComponent, View root,
            ComposeView composeView, FrameLayout frameLayout) {
        super(bindingComponent, root, composeView, frameLayout);
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            // Any nonzero dirty bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void m() {
        synchronized (this) {
            // A single bit covers every binding since this layout has no variables of its own.
            mDirtyFlags = 1L;
        }
        r();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so no change ever requires a rebind.
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable)  {
        // Every variable id is reported as accepted even though none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    // no bindings to execute, only the dirty flags are cleared
    @Override
    public final void h() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
