package com.cylara.news.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding holder for the plugin fragment layout, exposing its Compose host and frame container as
 * fields.
 */
public abstract class FragmentPluginBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ComposeView composeView;

  public final FrameLayout frameLayout;

  public FragmentPluginBinding(Object _bindingComponent, View _root,
      ComposeView composeView, FrameLayout frameLayout) {
    // No observable local fields, so the observable count passed up is zero, matching
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.frameLayout = frameLayout;
  }
}
