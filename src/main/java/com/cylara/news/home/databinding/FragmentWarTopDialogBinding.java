/*
 * Declares the view fields of a MotionLayout-based dialog layout: thumbnail, icon, title,
 * subtitle, label and date text and an action button, plus an abstract article setter. Unlike the
 * other bindings shown it offers bind rather than inflate. bind wraps an already inflated view,
 * matched against R.layout.fragment_war_top_dialog through the default component.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class FragmentWarTopDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Public field for the bound article; setArticle is abstract, so storing it here is left to the
   * implementation.
   */
  public Article mArticle;

  /**
   * Several parameters are renamed on assignment, e.g. icon goes to iconView, subtitle to
   * subtitleView and dates to dateView, so arguments must follow this positional order.
   */
  public FragmentWarTopDialogBinding(Object _bindingComponent, View _root,
      ImageView thumbnailIcon, TextView titleView, ImageView icon, MotionLayout motionLayout,
      TextView subtitle, Button action, TextView dates, ThumbnailView thumbnail, TextView label,
      ConstraintLayout rootLayout) {
    // Passes 0 local fields, so this binding observes nothing.
    super(_bindingComponent, _root, 0);
    this.thumbnailIcon = thumbnailIcon;
    this.titleView = titleView;
    this.iconView = icon;
    this.motionLayout = motionLayout;
    this.subtitleView = subtitle;
    this.actionButton = action;
    this.dateView = dates;
    this.thumbnailView = thumbnail;
    this.labelView = label;
    this.rootLayout = rootLayout;
  }

  public abstract void setArticle(@Nullable Article article);

    /**
     * Expects view to be the root of that layout; it delegates to the inherited bind overload that
     * takes a component, a view and a layout id, and casts the result.
     */
    public static FragmentWarTopDialogBinding bind(View view) {
        return (FragmentWarTopDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_war_top_dialog);
    }
}
