/*
 * Holds the five views of the live-stream card item, a thumbnail and four text views, as final
 * fields assigned once in the constructor. It also has public click listener and article fields
 * that start as null.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardLiveStreamItemBinding extends ViewDataBinding {

    public NewsFeedAdapter.OnItemClickListener mClickListener;

    public Article mArticle;

    public final TextView bylineText;

    public final TextView summaryText;

    public final TextView timestampText;

    public final ThumbnailView thumbnail;

    public final TextView titleText;

    public ContentCardLiveStreamItemBinding(Object _bindingComponent, View _root,
        TextView titleText, TextView summaryText, TextView bylineText, ThumbnailView thumbnail,
        TextView timestampText) {
        // Zero observable local fields are registered, so the base class tracks no changes inside
        // the article.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.bylineText = bylineText;
        this.thumbnail = thumbnail;
        this.timestampText = timestampText;
    }

}
