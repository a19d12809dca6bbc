/*
 * Abstract binding for one video carousel item. Its constructor stores ten views handed in by the
 * caller, from the root ConstraintLayout to the caption. The Article and item click listener
 * variables start null and are assigned later. With zero observable fields, changes inside an
 * Article are not tracked by this class.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardVideoCarouselItemBinding extends ViewDataBinding {
    public Article article;
    public final TextView authorView;
    public final TextView captionView;
    public final TextView dateView;
    public final TextView durationView;
    public final ImageView iconView;
    public NewsFeedAdapter.OnItemClickListener itemClickListener;
    public final ConstraintLayout rootLayout;
    public final ThumbnailView secondaryThumbnailView;
    public final ThumbnailView thumbnailView;
    public final TextView titleView;

    /**
     * Arguments are positional, and their order differs from the field declarations above.
     * Swapping two TextViews, such as dateView and authorView, still compiles but stores each view
     * in the other's field.
     */
    public ContentCardVideoCarouselItemBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ThumbnailView thumbnailView,
                                               TextView titleView, TextView dateView, TextView authorView, ImageView iconView,
                                               TextView durationView, ThumbnailView secondaryThumbnailView, TextView captionView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.iconView = iconView;
        this.durationView = durationView;
        this.secondaryThumbnailView = secondaryThumbnailView;
        this.captionView = captionView;
    }
}
