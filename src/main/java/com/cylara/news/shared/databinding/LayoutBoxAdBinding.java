/*
 * Exposes the ad box's root RelativeLayout as adLayout. Passing 0 to the superclass means it
 * observes no fields.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBoxAdBinding
  extends ViewDataBinding
{
  public final RelativeLayout adLayout;
  
  public LayoutBoxAdBinding(Object dataBindingComponent, View view, RelativeLayout adLayout)
  {
    super(dataBindingComponent, view, 0);
    this.adLayout = adLayout;
  }
}
