package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Fallback binding with one id-mapped view and no variables.
 */
public class FragmentUnknownBindingImpl extends FragmentUnknownBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The message view takes slot 1, and slot 0 is left for the root.
        sViewsWithIds.put(2131363150, 1);
    }

    public long mDirtyFlags;

    public FragmentUnknownBindingImpl(Object bindingComponent, View root, TextView messageView) {
        super(bindingComponent, root, messageView);
    }

    @Override
    public final void h() {
        synchronized(this) {
            // This only clears the bits, because nothing is bound.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void m() {
        synchronized(this) {
                // This assignment makes k() true until h() runs.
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
        // Any variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // No observed fields exist, so this always returns false.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
