/*
 * Base binding that exposes a single LiveGameCardView from its layout. It passes 0 observed fields
 * to the library and declares no variable of its own.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.LiveGameCardView;

public abstract class LayoutLiveEventsBinding extends ViewDataBinding {
  public final LiveGameCardView liveGameCardView;

  public LayoutLiveEventsBinding(Object _bindingComponent, View _root,
      LiveGameCardView liveGameCardView) {
    super(_bindingComponent, _root, 0);
    this.liveGameCardView = liveGameCardView;
  }
}
