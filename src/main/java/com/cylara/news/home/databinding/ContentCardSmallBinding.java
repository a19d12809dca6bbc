/*
 * Holds the six views of the small content card as final fields filled once by the constructor. It
 * also has public listener and article fields that start as null.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardSmallBinding extends ViewDataBinding {

    public NewsFeedAdapter.OnItemClickListener mClickListener;

    public Article mArticle;

    public final ImageView imageView;

    public final TextView bylineText;

    public final ThumbnailView thumbnail;

    public final TextView summaryText;

    public final TextView timestampText;

    public final TextView titleText;

    public ContentCardSmallBinding(Object _bindingComponent, View _root, ThumbnailView thumbnail,
        TextView titleText, TextView summaryText, ImageView imageView, TextView bylineText,
        TextView timestampText) {
        // Zero observable local fields are registered with the base class, so nothing inside the
        // article is watched.
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.imageView = imageView;
        this.bylineText = bylineText;
        this.timestampText = timestampText;
    }

}
