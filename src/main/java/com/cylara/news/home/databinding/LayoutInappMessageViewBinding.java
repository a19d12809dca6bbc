/*
 * Base binding for a single-text in-app message layout. It holds that text view and the article
 * whose title the subclass shows.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;

public abstract class LayoutInappMessageViewBinding extends ViewDataBinding {
  public final TextView textView;

  public Article article;

  public LayoutInappMessageViewBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
