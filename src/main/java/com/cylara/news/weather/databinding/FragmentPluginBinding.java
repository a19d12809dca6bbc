/*
 * Declares the binding for the plugin fragment layout, exposing its Compose view and frame layout
 * as final fields set once by the constructor; inflate builds a concrete binding from that layout
 * through the default binding component.
 */
package com.cylara.news.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.weather.R;

public abstract class FragmentPluginBinding extends ViewDataBinding {
  /**
   * Zero matches the 0 passed to the super constructor: the layout observes no fields.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ComposeView composeView;

  public final FrameLayout frameLayout;

  public FragmentPluginBinding(Object _bindingComponent, View _root,
      ComposeView composeView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.frameLayout = frameLayout;
  }

  public static FragmentPluginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPluginBinding>inflateInternal(inflater, R.layout.fragment_plugin, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
