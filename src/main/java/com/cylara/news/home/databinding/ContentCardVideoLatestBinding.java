/*
 * Declares the views and variables of the latest-video card: title, time and source text views, a
 * ThumbnailView, a bookmark CheckBox, three plain Views, the Article and the tap listener.
 * thumbnailView can be null, because ContentCardVideoLatestBindingSw600dpImpl passes null for it,
 * so code shared across both bindings must check it before use.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardVideoLatestBinding extends ViewDataBinding {
  public final TextView titleView;

  public final View topSpacerView;

  public final ThumbnailView thumbnailView;

  public final TextView timeView;

  public final View rootLayout;

  public final CheckBox bookmarkCheckBox;

  public final View containerView;

  public final TextView sourceView;

  public Article mItem;

  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  public ContentCardVideoLatestBinding(Object _bindingComponent, View _root,
      TextView titleView, View topSpacerView, ThumbnailView thumbnailView, TextView timeView,
      View rootLayout, CheckBox bookmarkCheckBox, View containerView, TextView sourceView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.topSpacerView = topSpacerView;
    this.thumbnailView = thumbnailView;
    this.timeView = timeView;
    this.rootLayout = rootLayout;
    this.bookmarkCheckBox = bookmarkCheckBox;
    this.containerView = containerView;
    this.sourceView = sourceView;
  }
}
