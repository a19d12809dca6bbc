/*
 * Binds a layout that holds only its root and one ComposeView, with no variables or expressions,
 * so all its state is one dirty bit. The constructor maps both views, clears the tags used to find
 * them and calls invalidateAll, whose rebind runs executeBindings; that pass just resets the bit.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A Compose host row: its layout binds no expression, so the binding only hands out the ComposeView
 * that the row's holder draws into.
 */
public class ComposeViewBindingImpl extends ComposeViewBinding {

    public long mDirtyFlags = -1L;

    public ComposeViewBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private ComposeViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ComposeView) bindings[1]);
        this.composeView.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written into views, so clearing the flags under the lock is the whole
            // pass; hasPendingBindings then reads false until invalidateAll sets the bit again.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
