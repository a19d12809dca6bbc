/*
 * Base binding that exposes a layout's RecyclerView and keeps an InAppMessage field for binding.
 * The 0 passed to super means it observes no fields.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.news.ui.model.InAppMessage;

public abstract class LayoutInappMessagesBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public InAppMessage inAppMessage;

  public LayoutInappMessagesBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
