/*
 * Declares the splash layout's retry view and container frame as final fields set once by the
 * constructor. An inflate helper builds the concrete binding from R.layout.fragment_splash through
 * the default component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final RetryView retryView;

  @NonNull
  public final FrameLayout container;

  public FragmentSplashBinding(Object _bindingComponent, View _root,
      RetryView retryView, FrameLayout container) {
    // Passes 0 local fields, so this binding observes nothing.
    super(_bindingComponent, _root, 0);
    this.retryView = retryView;
    this.container = container;
  }

    /**
     * With attachToRoot false, root only supplies layout params and the view is not added to it.
     */
    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
