/*
 * Binds an InAppMessage to the row's RecyclerView. setInAppMessage stores the message, sets bit
 * 0x1 and asks for a rebind. executeBindings takes and clears the flags under the lock. When
 * either bit is set, it hands the list and the message to InAppMessage.bindInAppMessages.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.news.ui.model.InAppMessage;

/**
 * Binds the in-app message row: its one list shows the cards of the inAppMessage variable (BR 10).
 */
public class LayoutInappMessagesBindingImpl extends LayoutInappMessagesBinding  {

    public long mDirtyFlags;

    /**
     * This constructor only stores the list: it sets no flags and never calls invalidateAll, so
     * nothing is pending until a message is set.
     */
    public LayoutInappMessagesBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    public LayoutInappMessagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the RecyclerView is itself the tagged root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutInappMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RecyclerView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        setRootTag(root);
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
        // Any other id returns false. A value for id 10 that is not an InAppMessage fails the
        // cast.
        if (10 == variableId) {
            setInAppMessage((InAppMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInAppMessage(InAppMessage inAppMessage) {
        this.inAppMessage = inAppMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InAppMessage inAppMessage = this.inAppMessage;
        // Mask 0x3 takes both the variable bit and the full-invalidate bit. For example, a first
        // pass after the mapping constructor sees 0x2 and still calls the adapter, with a null
        // message if none has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            InAppMessage.bindInAppMessages(this.recyclerView, inAppMessage);
        }
    }

    /* flag mapping
        flag 0 (0x1L): inAppMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
