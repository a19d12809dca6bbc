package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A layout without variables. The dirty flag exists only to report whether a rebind is still
 * pending.
 */
public class RetryViewBindingImpl extends RetryViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362871, 1);
        sViewsWithIds.put(2131362872, 2);
    }


    public RetryViewBindingImpl(Object target, View root, TextView retryMessage, LinearLayout retryContainer) {
        super(target, root, retryMessage, retryContainer);
    }

    @Override
    public final void h() {
        // There is nothing to apply, so an execute pass just clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        r();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
