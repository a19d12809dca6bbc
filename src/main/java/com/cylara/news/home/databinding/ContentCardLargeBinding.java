/*
 * Holds the eight views of the large content card as final fields assigned once in the
 * constructor. It also keeps the click listener and article that ContentCardLargeBindingImpl sets
 * through setVariable and reads when binding views and handling clicks.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardLargeBinding extends ViewDataBinding {

    /**
     * Starts as null; while it is null, the subclass drops clicks.
     */
    public NewsFeedAdapter.OnItemClickListener mClickListener;

    public Article mArticle;

    public final TextView badgeText;

    public final TextView bylineText;

    public final TextView headlineText;

    public final ImageView imageView;

    public final ThumbnailView secondaryThumbnail;

    public final ThumbnailView thumbnail;

    public final TextView summaryText;

    public final TextView timestampText;

    public ContentCardLargeBinding(Object _bindingComponent, View _root,
        ImageView imageView, ThumbnailView thumbnail, TextView headlineText, TextView summaryText,
        TextView bylineText, TextView timestampText, ThumbnailView secondaryThumbnail,
        TextView badgeText) {
        // Zero observable local fields are registered with the base class, so nothing inside the
        // bound article is watched for changes.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.headlineText = headlineText;
        this.summaryText = summaryText;
        this.bylineText = bylineText;
        this.timestampText = timestampText;
        this.secondaryThumbnail = secondaryThumbnail;
        this.badgeText = badgeText;
    }

}
