/*
 * Fills a live stream feed item from an Article and hands taps to the feed's click listener.
 * setVariable takes the article (id 3) or the listener (id 11), sets that value's dirty bit,
 * notifies property observers and requests a rebind. executeBindings refreshes the texts and the
 * thumbnail when the article bit or the initial bit is set, and it attaches the click callback
 * only on the initial bind. The listener itself is read when a tap arrives.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

/**
 * Binds a live stream item: title, summary, byline, thumbnail and time; a tap on the item hands the
 * article to the feed's listener.
 */
public class ContentCardLiveStreamItemBindingImpl extends ContentCardLiveStreamItemBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 item, 0x2 itemClickListener, 0x4 initial bind
    public long mDirtyFlags = -1L;
    /**
     * Click adapter with source id 1, created once and set as the root's click listener; it calls
     * back into _internalCallbackOnClick.
     */
    public final OnClickListener mCallback1;

    public ContentCardLiveStreamItemBindingImpl(DataBindingComponent component, View root) {
        // Six views are mapped: the root ConstraintLayout at index 0 and five child views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private ContentCardLiveStreamItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ThumbnailView) bindings[4], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        for (int i = 1; i < 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // It is created before invalidateAll, so it already exists when the first binding pass
        // attaches it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article item = mArticle;
        // 0x5 means the article bit or the initial bit; a change to the listener alone (0x2) skips
        // this step, because the listener is read at tap time. With no article, every text is set
        // to null and the thumbnail is bound with null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTitle() : null);
            TextViewBindingAdapter.setText(this.summaryText, item != null ? item.getSummary() : null);
            TextViewBindingAdapter.setText(this.bylineText, item != null ? item.getSubtitle() : null);
            TextViewBindingAdapter.setText(this.timestampText, item != null ? item.getTimeStamp() : null);
            BindingAdapterKt.bindImageUrl(this.thumbnail, item != null ? item.getThumbnailImage() : null);
        }
        // Only the initial bind attaches the callback; that one callback object then serves every
        // later article.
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
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 3 is the article, 11 the feed's listener.
        if (3 == variableId) {
            mArticle = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (11 == variableId) {
            mClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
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
        // sourceId goes unused because there is only one callback. The current listener and
        // article are read at tap time: with no listener the tap does nothing, and the article
        // passed on may still be null.
        NewsFeedAdapter.OnItemClickListener itemClickListener = mClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(mArticle);
        }
    }
}
