/*
 * Declares the views and variables of the extra-large card: an ImageView, two ThumbnailViews, and
 * title, source, time and summary text views, plus the Article and the tap listener that a
 * concrete binding reads.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class ContentCardXlargeBinding extends ViewDataBinding {
  public final ImageView image;

  public final ThumbnailView thumbnailView;

  public final TextView title;

  public final TextView source;

  public final TextView time;

  public final ThumbnailView videoThumbnailView;

  public final TextView summary;

  public Article mItem;

  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  /**
   * Unlike the other card bindings, this takes root first and the binding component last, with the
   * two ThumbnailViews after summary. Several parameters share a type, so swapped arguments still
   * compile.
   */
  public ContentCardXlargeBinding(View _root, ImageView image, TextView title, TextView source, TextView time,
      TextView summary, ThumbnailView thumbnailView, ThumbnailView videoThumbnailView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.thumbnailView = thumbnailView;
    this.title = title;
    this.source = source;
    this.time = time;
    this.videoThumbnailView = videoThumbnailView;
    this.summary = summary;
  }
}
