/*
 * Shows a SectionHeader's title. setVariable with id 16 stores the header, sets bit 0 and requests
 * a rebind, and executeBindings takes and clears the flags under the lock before it writes the
 * title into the text view. Construction clears the view's layout tag, records the root and calls
 * invalidateAll, so the first pass runs on bit 1.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.news.ui.model.SectionHeader;

public class RecommendHeaderBindingImpl extends RecommendHeaderBinding  {

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SectionHeader header = this.header;
        // Bit 0: header changed, bit 1: everything invalidated
        long changed = flags & 3L;
        // A header titled "Top Stories" sets that text, while a null header passes null to the
        // view.
        String title = changed != 0L && header != null ? header.title : null;
        if (changed != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting exactly 2 replaces any pending bit 0, but the mask with 3 in executeBindings
            // runs the same pass either way.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only id 16 is accepted; the header field is set before the flag so the rebind reads the
        // new value, and other ids return false.
        if (16 == variableId) {
            header = (SectionHeader) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public RecommendHeaderBindingImpl(Object bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, titleView);
    }

    public RecommendHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RecommendHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        this.dirtyFlags = -1L;
        ((TextView) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
