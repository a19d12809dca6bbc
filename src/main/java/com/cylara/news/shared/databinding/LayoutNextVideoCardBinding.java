/*
 * Declares the four views of a next-video card and the VideoEndCardViewModel they display.
 * Subclasses store the model through setViewModel and apply it in executeBindings.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class LayoutNextVideoCardBinding
  extends ViewDataBinding
{
  public final ImageView iconView;
  public final TextView subtitleView;
  public final ThumbnailView thumbnail;
  public final TextView titleView;
  /**
   * Assigned by the implementations' setViewModel and read in their executeBindings.
   */
  public VideoEndCardViewModel viewModel;
  
  public LayoutNextVideoCardBinding(Object dataBindingComponent, View view, TextView titleView, ImageView iconView, ThumbnailView thumbnail, TextView subtitleView)
  {
    // One observable slot, which the implementations use to watch the view model.
    super(dataBindingComponent, view, 1);
    this.titleView = titleView;
    this.iconView = iconView;
    this.thumbnail = thumbnail;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(VideoEndCardViewModel viewModel);
}
