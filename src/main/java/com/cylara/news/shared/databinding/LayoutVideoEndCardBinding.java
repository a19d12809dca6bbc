/*
 * Declares the video end card's texts, icon, thumbnail, progress view, group and four nested
 * next-video card bindings, plus the VideoEndCardViewModel that subclasses display. inflate builds
 * the layout_video_end_card tree with the default binding component and returns its binding.
 */
package com.cylara.news.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.shared.R;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class LayoutVideoEndCardBinding
  extends ViewDataBinding
{
  public static final int DEFAULT_INDEX = 0;
  /**
   * Only declared here. Implementations of setViewModel store the model.
   */
  public VideoEndCardViewModel viewModel;
  public final TextView channelText;
  public final ImageView watchAgainIcon;
  public final ConstraintLayout cardContainerLayout;
  public final View progressLayout;
  public final TextView durationText;
  /**
   * The contentCard fields are child bindings of type LayoutNextVideoCardBinding, each with its
   * own viewModel field and dirty state.
   */
  public final LayoutNextVideoCardBinding contentCardOne;
  public final TextView endVideoText;
  public final TextView footerText;
  public final ConstraintLayout endVideoRoot;
  public final TextView headlineText;
  public final LayoutNextVideoCardBinding contentCardThree;
  public final LayoutNextVideoCardBinding contentCardTwo;
  public final LayoutNextVideoCardBinding contentCardZero;
  public final ThumbnailView cardThumbnail;
  public final TextView titleText;
  public final Group group;
  
  public LayoutVideoEndCardBinding(Object dataBindingComponent, View view, TextView channelText, ImageView watchAgainIcon, ConstraintLayout cardContainerLayout, View progressLayout, TextView durationText, LayoutNextVideoCardBinding contentCardOne, TextView endVideoText, TextView footerText, ConstraintLayout endVideoRoot, TextView headlineText, LayoutNextVideoCardBinding contentCardThree, LayoutNextVideoCardBinding contentCardTwo, LayoutNextVideoCardBinding contentCardZero, ThumbnailView cardThumbnail, TextView titleText, Group group)
  {
    // Reserves five observable slots for subclass registrations made through updateRegistration.
    super(dataBindingComponent, view, 5);
    this.channelText = channelText;
    this.watchAgainIcon = watchAgainIcon;
    this.cardContainerLayout = cardContainerLayout;
    this.progressLayout = progressLayout;
    this.durationText = durationText;
    this.contentCardOne = contentCardOne;
    this.endVideoText = endVideoText;
    this.footerText = footerText;
    this.endVideoRoot = endVideoRoot;
    this.headlineText = headlineText;
    this.contentCardThree = contentCardThree;
    this.contentCardTwo = contentCardTwo;
    this.contentCardZero = contentCardZero;
    this.cardThumbnail = cardThumbnail;
    this.titleText = titleText;
    this.group = group;
  }

  public abstract void setViewModel(VideoEndCardViewModel model);

    /**
     * attachToRoot follows LayoutInflater: when true the new view is added to root, which must
     * then be non-null. Otherwise root may be null.
     */
    public static LayoutVideoEndCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutVideoEndCardBinding>inflateInternal(inflater, R.layout.layout_video_end_card, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
