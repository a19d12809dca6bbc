/*
 * Binds one carousel video card from two variables, an article and the feed's click listener.
 * setVariable stores a value, sets its dirty bit and requests a rebind; executeBindings then
 * copies the article's images and texts into the views and, on the first pass only, makes the
 * card's root its own click target. A tap reads the listener and the article at that moment, so a
 * new listener alone never needs a view update.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

/**
 * One video of a carousel: its images, title, date, author, media icon, duration and caption; a
 * tap on it hands the article to the feed's listener.
 */
public class ContentCardVideoCarouselItemBindingImpl extends ContentCardVideoCarouselItemBinding implements View.OnClickListener {

    // dirty flags: 0x1 article, 0x2 itemClickListener, 0x4 initial bind
    public long mDirtyFlags = -1L;

    public ContentCardVideoCarouselItemBindingImpl(DataBindingComponent component, View root) {
        // Nine views are mapped, indexes 0 to 8, in the order the private constructor casts and
        // passes them.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, null));
    }

    private ContentCardVideoCarouselItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (ThumbnailView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6],
                (ThumbnailView) bindings[7], (TextView) bindings[8]);
        for (int i = 0; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and reset under the lock, so a setVariable during this pass marks a
            // fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article article = this.article;
        // Mask 0x5 is article or initial bind: the first pass fills the views even before an
        // article is set, and the listener bit 0x2 alone skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapterKt.bindImageUrl(this.thumbnailView, article != null ? article.getLargeImage() : null);
            BindingAdapterKt.bindImageUrl(this.secondaryThumbnailView, article != null ? article.getThumbnailImage() : null);
            TextViewBindingAdapter.setText(this.titleView, article != null ? article.getTitle() : null);
            TextViewBindingAdapter.setText(this.dateView, article != null ? article.getTimeStamp() : null);
            TextViewBindingAdapter.setText(this.authorView, article != null ? article.getSubtitle() : null);
            // With no article the icon gets resource 0 and the duration view stays visible with no
            // text.
            this.iconView.setImageResource(article != null ? article.getMediaIconResId() : 0);
            TextViewBindingAdapter.setText(this.durationView, article != null ? article.getDurationText() : null);
            this.durationView.setVisibility(article != null ? article.getDurationVisibility() : View.VISIBLE);
            TextViewBindingAdapter.setText(this.captionView, article != null ? article.getCaption() : null);
        }
        // Only the initial-bind bit sets the click target, so it is attached once per binding and
        // later changes reuse it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // Read on each tap rather than bound; with no listener set, the tap does nothing.
        NewsFeedAdapter.OnItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            listener.onItemLongClick(this.article);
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
            // Replaces rather than adds: 0x4 alone forces the article block and the click setup on
            // the next pass.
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
        // Variable 3 is the article, 11 the feed's listener.
        if (3 == variableId) {
            this.article = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (11 == variableId) {
            this.itemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            return false;
        }
        // Unknown ids have already returned false, so only the two known variables notify and
        // rebind.
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }
}
