/*
 * Makes the container clickable and, on a click, passes the current CTA to the listener's
 * onItemLongClick. No view shows anything from the CTA, so executeBindings only attaches the click
 * callback, and only on the initial bind bit. Setting the CTA or the listener still sets a bit and
 * requests a rebind, but that pass changes no view.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.news.ui.model.VideoCarouselCta;

public class SeeMoreCtaBindingImpl extends SeeMoreCtaBinding implements OnClickListener.Listener {

    /**
     * Maps two view resource ids to slots 1 and 2; no field keeps those views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1 itemClickListener, 0x2 cta, 0x4 initial bind
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback7;

    static {
        sViewsWithIds.put(2131362615, 1);
        sViewsWithIds.put(2131362976, 2);
    }


    public SeeMoreCtaBindingImpl(DataBindingComponent component, View root) {
        // Three slots are used: slot 0 becomes the container, and slots 1 and 2 come from
        // sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private SeeMoreCtaBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (LinearLayout) bindings[0]);
        this.seeMoreContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // After a CTA (0x2) or listener (0x1) change this test fails, for example 2 & 4 = 0, so
        // the click listener is not set again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.seeMoreContainer.setOnClickListener(this.mCallback7);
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
        // Id 11 stores the listener and id 22 stores the CTA; any other id returns false.
        if (11 == variableId) {
            mItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        } else {
            if (22 != variableId) {
                return false;
            }
            mCta = (VideoCarouselCta) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        NewsFeedAdapter.OnItemClickListener itemClickListener = mItemClickListener;
        VideoCarouselCta cta = mCta;
        // With no listener set, the click is dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(cta);
        }
    }
}
