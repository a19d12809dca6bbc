/*
 * Holds the seven views of the medium content card as final fields set once in the constructor. It
 * also keeps the listener and article that ContentCardMediumBindingImpl stores in setVariable and
 * reads in its binding and click code.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardMediumBinding extends ViewDataBinding {

    public NewsFeedAdapter.OnItemClickListener mClickListener;

    public Article mArticle;

    public final ImageView imageView;

    public final TextView bylineText;

    public final ThumbnailView secondaryThumbnail;

    public final TextView badgeText;

    public final TextView summaryText;

    public final TextView titleText;

    public final ThumbnailView thumbnail;

    /**
     * Unlike the other card bindings, this constructor takes the root first and the binding
     * component last; callers must pass arguments in that order.
     */
    public ContentCardMediumBinding(View _root, ImageView imageView,
        TextView titleText, TextView summaryText, TextView bylineText, TextView badgeText,
        ThumbnailView thumbnail, ThumbnailView secondaryThumbnail, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.imageView = imageView;
        this.bylineText = bylineText;
        this.secondaryThumbnail = secondaryThumbnail;
        this.badgeText = badgeText;
    }

}
