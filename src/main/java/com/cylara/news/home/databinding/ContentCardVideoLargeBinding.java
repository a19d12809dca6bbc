/*
 * Declares the views and variables of the large video card: two ThumbnailView images, six text
 * views and the root ConstraintLayout, plus the Article shown and the tap listener. A concrete
 * binding supplies the views through the constructor and reads mItem and mItemClickListener when
 * binding or handling taps.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardVideoLargeBinding extends ViewDataBinding {
  public final ThumbnailView fullScreenThumbnailView;

  public final TextView headlineView;

  public final ConstraintLayout rootLayout;

  public final TextView dateView;

  public final TextView subtitleView;

  public final ThumbnailView videoThumbnailView;

  public final TextView summaryView;

  public final TextView authorView;

  public final TextView badgeView;

  /**
   * Assigning this public field directly, rather than through setVariable, marks nothing dirty.
   * The views keep the old article until some other rebind runs.
   */
  public Article mItem;

  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  /**
   * Stores each view exactly as passed, so the argument order must match the field each view is
   * meant for.
   */
  public ContentCardVideoLargeBinding(Object _bindingComponent, View _root,
      ThumbnailView fullScreenThumbnailView, TextView headlineView, ConstraintLayout rootLayout,
      TextView dateView, TextView subtitleView, ThumbnailView videoThumbnailView,
      TextView summaryView, TextView authorView, TextView badgeView) {
    super(_bindingComponent, _root, 0);
    this.fullScreenThumbnailView = fullScreenThumbnailView;
    this.headlineView = headlineView;
    this.rootLayout = rootLayout;
    this.dateView = dateView;
    this.subtitleView = subtitleView;
    this.videoThumbnailView = videoThumbnailView;
    this.summaryView = summaryView;
    this.authorView = authorView;
    this.badgeView = badgeView;
  }
}
