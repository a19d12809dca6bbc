/*
 * Binds the web view container layout, which has no data-bound expressions. It accepts one
 * variable, id 5 typed as CustomHtml, and rejects all others. The dirty mask only records that a
 * pass is pending, and executeBindings simply clears it.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.model.CustomHtml;

public class LayoutWebviewBindingImpl extends LayoutWebviewBinding  {

    public LayoutWebviewBindingImpl(Object bindingComponent, View root, FrameLayout webviewContainer) {
        super(bindingComponent, root, webviewContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is only a marker here; any non-zero value makes hasPendingBindings
                // return true.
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
        if (5 == variableId) {
            // accepted, but nothing in this layout is bound from it
            CustomHtml html = (CustomHtml) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the mask is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    public LayoutWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot, the FrameLayout itself, and no include or id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        // All bits set, so the binding reports pending work until the first pass runs.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}
