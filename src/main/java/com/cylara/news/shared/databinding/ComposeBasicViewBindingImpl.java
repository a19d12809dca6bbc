/*
 * Concrete binding for that layout, with no variables to bind. dirtyFlags only records whether a
 * rebind was requested, and executeBindings just clears it. The public constructor maps the root
 * into a one-slot array whose slot 0 is the ComposeView itself.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class ComposeBasicViewBindingImpl extends ComposeBasicViewBinding {
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id, so setting a variable reports success while nothing is
        // stored.
        return true;
    }

    public ComposeBasicViewBindingImpl(Object bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    public ComposeBasicViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot with no include or id map, so only the root view is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ComposeBasicViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ComposeView) bindings[0]);
        // All bits set, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        this.dirtyFlags = -1L;
        // Clears the view's tag, which mapBindings used to locate it.
        this.composeView.setTag(null);
        // The binding is stored under a fixed tag key on the single root view so that
        // DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        this.requestRebind();
    }
}
