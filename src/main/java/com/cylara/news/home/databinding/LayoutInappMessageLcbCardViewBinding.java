/*
 * Base binding for a card with a thumbnail and a title text. It also keeps the bound article,
 * which the generated subclass reads on each rebind.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class LayoutInappMessageLcbCardViewBinding extends ViewDataBinding {
  public final ThumbnailView thumbnailView;

  public final TextView titleText;

  /**
   * Written by the subclass's setVariable for id 9; it stays null until then.
   */
  public Article article;

  public LayoutInappMessageLcbCardViewBinding(Object _bindingComponent,
      View _root, ThumbnailView thumbnailView, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.thumbnailView = thumbnailView;
    this.titleText = titleText;
  }
}
