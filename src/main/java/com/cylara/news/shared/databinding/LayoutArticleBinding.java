/*
 * Exposes the article layout's root RelativeLayout. Passing 0 to the superclass means it observes
 * no fields.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutArticleBinding
  extends ViewDataBinding
{
  public final RelativeLayout articleLayout;
  
  public LayoutArticleBinding(Object dataBindingComponent, View view, RelativeLayout articleLayout)
  {
    super(dataBindingComponent, view, 0);
    this.articleLayout = articleLayout;
  }
}
