/*
 * Binds one AlertHeader's title into a single TextView. setVariable stores the header and sets a
 * dirty bit, while invalidateAll sets the full-refresh bit, and both request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and copies the title
 * when either bit is set. No field inside the header is observed, so a changed title appears only
 * after the header is set again or everything is invalidated.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.news.ui.model.AlertHeader;

public class AlertCardHeaderBindingImpl extends AlertCardHeaderBinding  {

    public AlertCardHeaderBindingImpl(Object bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them; 0x2 alone still passes the 0x3 check
                // in executeBindings, so the title is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false without touching the flags.
        if (2 == variableId) {
            this.alertHeader = (AlertHeader) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step means a setVariable during this
            // pass marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String alertHeaderTitle = null;
        AlertHeader alertHeader = this.alertHeader;

        // Example: setVariable(2, header) leaves 0x1, and 0x1 & 0x3 is nonzero, so the title is
        // read; a null header leaves the title null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (alertHeader != null) {
                    alertHeaderTitle = alertHeader.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, alertHeaderTitle);
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): alertHeader
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    public AlertCardHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers a single slot from the root, which the private constructor casts to
        // the title TextView and passes up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private AlertCardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        this.mDirtyFlags = -1L;
        ((TextView) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
