/*
 * Writes a tag's display name into a text view inside a FrameLayout and keeps that text current
 * while the model is observed. setModel registers the model in slot 0, stores it, sets bit 0 and
 * requests a rebind. onFieldChange sets the same bit when the model reports field id 0.
 * executeBindings then copies and clears the flags under the lock and sets the text.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagViewModel;

public class LayoutOnboardingAlertTagItemBindingImpl extends LayoutOnboardingAlertTagItemBinding  {

    /**
     * Root FrameLayout; only its tag is cleared, and no pass writes to it.
     */
    public final FrameLayout mboundView0;

    /**
     * Two slots are mapped with no key map: slot 0 is the root FrameLayout and slot 1 the tag
     * text.
     */
    public LayoutOnboardingAlertTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutOnboardingAlertTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // The field initializer set every dirty bit; invalidateAll narrows them to bit 1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Id 23 goes to setModel; any other id returns false.
        if (23 == variableId) {
            setModel((TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(TagViewModel Model) {
        // Registering before storing links later property changes of this model to onFieldChange
        // and replaces the previous model's registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only registration, so any other slot never marks anything dirty.
        if (localFieldId != 0) {
            return false;
        }
        TagViewModel Model = (TagViewModel) object;
        // Only field id 0 sets bit 0 and reports a change; other field ids return false without a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagViewModel model = this.model;

        String modelTagText = null;

        // A null model leaves the text null. A model with no tag, or a tag with no display name,
        // gives "".
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    Tag modelTag = model.tag;
                    if (modelTag != null) {
                        modelTagText = modelTag.getDisplayName();
                    }
                    if (modelTagText == null) {
                        modelTagText = "";
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a tag whose display name is "Sports" shows "Sports"; the text is set again
            // on every pass with either bit set.
            TextViewBindingAdapter.setText(this.tagText, modelTagText);
        }
    }

    // Bit 0: the model changed; bit 1: a full rebind was requested.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
