/*
 * Declares the single message text view of the fallback layout R.layout.fragment_unknown, set once
 * by the constructor. An inflate helper creates the concrete binding through the default
 * component, with 0 observed local fields.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

public abstract class FragmentUnknownBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;

  public FragmentUnknownBinding(Object _bindingComponent, View _root,
      TextView messageView) {
    super(_bindingComponent, _root, 0);
    this.messageView = messageView;
  }

    /**
     * attachToRoot decides whether the new view is added to root or root only supplies layout
     * params.
     */
    public static FragmentUnknownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentUnknownBinding>inflateInternal(inflater, R.layout.fragment_unknown, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
