/*
 * Holds typed references to the player screen's end card, title, frame, player view and progress
 * bar. bind attaches such a binding to a view already inflated from fragment_player.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.shared.R;

import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.videoplayer.view.NbcPlayerView;

public abstract class FragmentPlayerBinding
  extends ViewDataBinding
{
  public static final int DEFAULT_INDEX = 0;
  public final EndVideoCardLayout endCard;
  public final FrameLayout playerFrame;
  public final NbcPlayerView playerView;
  public final ProgressBar progressBar;
  public final TextView title;
  
  public FragmentPlayerBinding(Object dataBindingComponent, View view, EndVideoCardLayout endCard, TextView title, FrameLayout playerFrame, NbcPlayerView playerView, ProgressBar progressBar)
  {
    // The third argument is the number of observable field slots, so 0 means this binding watches
    // no objects.
    super(dataBindingComponent, view, DEFAULT_INDEX);
    this.endCard = endCard;
    this.title = title;
    this.playerFrame = playerFrame;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  public static FragmentPlayerBinding bind(View view) {
    // Looks the binding up for the fragment_player layout with the default binding component and
    // casts it to this type.
    return (FragmentPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_player);
  }
}
