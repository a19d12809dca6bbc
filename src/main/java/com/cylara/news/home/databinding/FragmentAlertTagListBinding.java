/*
 * Abstract base for the alert topics layout. It holds the toolbar and the compose view that hosts
 * the list, and inflate builds the generated subclass from the layout with the default binding
 * component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;

/**
 * Base binding for the alert topics screen: a toolbar over the compose list.
 */
public abstract class FragmentAlertTagListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComposeView composeView;

  public FragmentAlertTagListBinding(Object _bindingComponent, View _root, Toolbar toolbar,
      ComposeView composeView) {
    // Zero observable fields are tracked, so no field change reaches onFieldChange.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.composeView = composeView;
  }

    public static FragmentAlertTagListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the default component means any binding adapters set on DataBindingUtil apply to
        // this layout.
        return ViewDataBinding.<FragmentAlertTagListBinding>inflateInternal(inflater, R.layout.fragment_alert_tag_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
