/*
 * Binds a header model's title and subtitle to two text views and sends a tap on the root view to
 * the feed's item listener. setVariable stores the header or the listener, sets a dirty bit and
 * calls requestRebind, which schedules executeBindings. That pass reads and clears the bits under
 * the lock and updates only what they mark. The root's click listener is attached once, on the
 * pass that follows invalidateAll.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.news.ui.model.DeescalatingHeader;

/**
 * Binds a continuing coverage header's title and subtitle; a tap on the header hands it to the
 * feed's listener.
 */
public class ContinuingCoverageHeaderBindingImpl extends ContinuingCoverageHeaderBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 header, 0x2 itemClickListener, 0x4 initial bind
    public long mDirtyFlags = -1L;
    /**
     * Fixed callback with source id 1; its clicks arrive in _internalCallbackOnClick, which reads
     * the current fields at tap time.
     */
    public final OnClickListener mCallback1;

    public ContinuingCoverageHeaderBindingImpl(DataBindingComponent component, View root) {
        // No id map is passed, so all three views (root at slot 0, title at 1, subtitle at 2) are
        // found by their binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private ContinuingCoverageHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the initial -1 with bit 0x4, so the first pass both fills the texts and
        // attaches the click callback.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeescalatingHeader header = mHeader;
        // Mask 0x5 covers a new header or the initial pass; a null header clears both texts.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, header != null ? header.getTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleView, header != null ? header.getSubtitle() : null);
        }
        // Runs only on the initial bit, because the callback object never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            getRoot().setOnClickListener(mCallback1);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 6 is the header (deescalatingHeader), 11 the feed's listener.
        if (6 == variableId) {
            mHeader = (DeescalatingHeader) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (11 == variableId) {
            mItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            return false;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NewsFeedAdapter.OnItemClickListener itemClickListener = mItemClickListener;
        if (itemClickListener != null) {
            // A tap calls onItemLongClick with the header held at that moment, which is null if no
            // header was set.
            itemClickListener.onItemLongClick(mHeader);
        }
    }
}
