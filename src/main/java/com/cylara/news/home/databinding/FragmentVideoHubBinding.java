/*
 * Declares the video hub layout's list, retry view, shimmer placeholder and refresh layout as
 * final fields set by the constructor. An inflate helper builds the concrete binding from
 * R.layout.fragment_video_hub. The super call passes 0 local fields, so nothing in this layout is
 * observed.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;
import com.cylara.news.ui.view.NbcShimmerView;

public abstract class FragmentVideoHubBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final NbcShimmerView shimmerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Arguments are assigned in field order, and callers must pass them by position.
   */
  public FragmentVideoHubBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, RetryView retryView, NbcShimmerView shimmerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.retryView = retryView;
    this.shimmerView = shimmerView;
    this.refreshLayout = refreshLayout;
  }

    /**
     * With attachToRoot false, root only supplies layout params and the view is not added to it.
     */
    public static FragmentVideoHubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentVideoHubBinding>inflateInternal(inflater, R.layout.fragment_video_hub, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
