/*
 * Binding for a layout whose only view is a LiveGameCardView. setVariable accepts id 12 without
 * storing the value, and executeBindings only clears the dirty flags, so no rebind pass writes to
 * the view.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.news.ui.atoms.LiveGameCardView;
import com.cylara.news.news.ui.model.LiveGames;

public class LayoutLiveEventsBindingImpl extends LayoutLiveEventsBinding  {

    public LayoutLiveEventsBindingImpl(Object bindingComponent, View root, LiveGameCardView liveGameCardView) {
        super(bindingComponent, root, liveGameCardView);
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
        if (12 == variableId) {
            // The live event is accepted but not bound to any view.
            LiveGames liveEvent = (LiveGames) variable;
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Set to all bits during construction and to bit 1 by invalidateAll.
     */
    public long mDirtyFlags;

    /**
     * With no key map, mapBindings fills one slot, slot 0, which is the root and also the card
     * view.
     */
    public LayoutLiveEventsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutLiveEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LiveGameCardView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.liveGameCardView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
