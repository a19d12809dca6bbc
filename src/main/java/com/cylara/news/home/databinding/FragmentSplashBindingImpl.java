package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cylara.news.core.ui.view.RetryView;

/**
 * Splash binding with no variables, so a single dirty bit is its only state.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Two views are id-mapped, to slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362999, 1);
        sViewsWithIds.put(2131362871, 2);
    }

    public long mDirtyFlags;

    public FragmentSplashBindingImpl(Object bindingComponent, View root, RetryView retryView, FrameLayout container) {
        super(bindingComponent, root, retryView, container);
    }

    @Override
    public final void h() {
        synchronized(this) {
            // This only clears the dirty bits, because nothing is bound from data.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void m() {
        synchronized(this) {
                // This assignment makes k() return true until h() clears it.
                mDirtyFlags = 0x1L;
        }
        r();
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable)  {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // No local fields are observed, so this always returns false.
        return false;
    }
}
