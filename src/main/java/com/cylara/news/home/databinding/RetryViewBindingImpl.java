/*
 * Concrete retry binding that finds its views through mapBindings and has nothing to bind, so each
 * rebind pass only clears mDirtyFlags.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public class RetryViewBindingImpl extends RetryViewBinding {

    /**
     * Maps two view resource ids to slots 1 and 2, so mapBindings can place the views that carry
     * those ids.
     */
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores it, always returning true.
        return true;
    }

    public RetryViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are used: slot 0 becomes the container and slot 2 the message. Slot 1 is
        // found, but no field keeps it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RetryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[2], (LinearLayout) bindings[0]);
        // invalidateAll overwrites the -1 at once by setting 1, so hasPendingBindings reports true
        // until the first pass runs.
        this.mDirtyFlags = -1L;
        this.retryContainer.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
