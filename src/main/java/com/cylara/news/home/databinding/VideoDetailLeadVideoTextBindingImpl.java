/*
 * Fills the four text views of the video page's lead text from an Article. setArticle stores the
 * article and sets the one dirty flag, then requestRebind later runs executeBindings. That method
 * copies the eyebrow, title, summary and date, with their visibilities, from the article.
 * invalidateAll sets the same flag, so a rebind also redraws the current article.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;

/**
 * The video page's lead text: the playing video's eyebrow, title, summary and date, read from the
 * article as the feed cards read them; the listener is kept.
 */
public class VideoDetailLeadVideoTextBindingImpl extends VideoDetailLeadVideoTextBinding {

    /**
     * Only bit 0x1 is used; setArticle and invalidateAll set it, and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mItemClickListener;
    private final TextView eyebrowText;
    private final TextView titleText;
    private final TextView summaryText;
    private final TextView dateText;

    public VideoDetailLeadVideoTextBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Five slots: 0 is the root, and 1 to 4 are the eyebrow, title, summary and date views, in
        // that order.
        Object[] bindings = ViewDataBinding.mapBindings(component, root, 5, null, null);
        ((View) bindings[0]).setTag(null);
        eyebrowText = (TextView) bindings[1];
        titleText = (TextView) bindings[2];
        summaryText = (TextView) bindings[3];
        dateText = (TextView) bindings[4];
        for (int i = 1; i < 5; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setArticle(Article article) {
        mArticle = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the article id that setVariable routes here.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setItemClickListener(NewsFeedAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        // No dirty bit and no rebind: changing the listener updates no view.
        notifyPropertyChanged(11);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article article = mArticle;
        // A bind with no flag set, or before any article is set, returns without touching the
        // views, so they keep their previous text; the flags are cleared either way.
        if ((dirtyFlags & 0x1L) == 0 || article == null) {
            return;
        }
        BindingAdapterKt.bindTextOrResource(eyebrowText, article.getEyebrow());
        BindingAdapterKt.bindTextColor(eyebrowText, article.getEyebrowColor());
        // The article decides each view's visibility directly, so a hidden eyebrow still has its
        // text and color set.
        eyebrowText.setVisibility(article.getEyebrowVisibility());
        TextViewBindingAdapter.setText(titleText, article.getTitle());
        titleText.setVisibility(article.getTitleVisibility());
        TextViewBindingAdapter.setText(summaryText, article.getSummary());
        // An empty summary hides the view; the summary is dereferenced here, so getSummary must
        // return a non-null value.
        BindingAdapterKt.bindVisibility(summaryText, !article.getSummary().isEmpty());
        // The article builds the date string and is given the date view to do it.
        TextViewBindingAdapter.setText(dateText, article.getEyebrowText(dateText));
        dateText.setVisibility(article.getTimeStampVisibility());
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
            // Assigns rather than ORs, since 0x1 is the only flag; the next bind then rereads
            // every field it uses from mArticle.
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
        // Id 3 routes to setArticle and id 11 to setItemClickListener; any other id returns false,
        // so the caller knows the variable was not taken.
        if (3 == variableId) {
            setArticle((Article) variable);
        } else if (11 == variableId) {
            setItemClickListener((NewsFeedAdapter.OnItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
