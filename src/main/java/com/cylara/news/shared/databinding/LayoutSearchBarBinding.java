/*
 * Exposes the search bar's icon and AppCompatEditText input. The 0 slot count means it observes no
 * fields.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSearchBarBinding
  extends ViewDataBinding
{
  public final ImageView icon;
  public final AppCompatEditText searchInput;
  
  public LayoutSearchBarBinding(Object dataBindingComponent, View view, ImageView icon, AppCompatEditText searchInput)
  {
    super(dataBindingComponent, view, 0);
    this.icon = icon;
    this.searchInput = searchInput;
  }
}
