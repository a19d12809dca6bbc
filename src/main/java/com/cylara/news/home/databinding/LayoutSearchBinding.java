/*
 * Base binding for a search layout that exposes a host view and a FragmentContainerView. It
 * declares no variables and passes 0 observed fields to super, so it only gives typed access to
 * these two views.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class LayoutSearchBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final View searchHost;

  public LayoutSearchBinding(Object _bindingComponent, View _root,
      View searchHost,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.searchHost = searchHost;
    this.fragmentContainer = fragmentContainer;
  }
}
