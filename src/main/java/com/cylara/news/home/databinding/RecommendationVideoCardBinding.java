/*
 * Abstract binding for a recommended video card. It holds the title, subtitle, duration and
 * caption text views, the thumbnail image, the ThumbnailView and a divider. The article and the
 * click listener are variable fields left for a subclass to bind. The constructor only stores the
 * views and registers no observed fields with the base class.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class RecommendationVideoCardBinding extends ViewDataBinding {

    public Article article;
    public NewsFeedAdapter.OnItemClickListener onItemClickListener;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView thumbnailImage;
    public final TextView durationView;
    public final ThumbnailView thumbnail;
    public final TextView captionView;
    public final View divider;

    public RecommendationVideoCardBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView, ImageView thumbnailImage, TextView durationView, ThumbnailView thumbnail, TextView captionView, View divider) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbnailImage = thumbnailImage;
        this.durationView = durationView;
        this.thumbnail = thumbnail;
        this.captionView = captionView;
        this.divider = divider;
    }

}
