/*
 * Declares the view fields of the section fragment layout: coordinator root, toolbar, tabs,
 * divider, swipe-to-refresh list, shimmer placeholder, retry and empty views. An inflate helper
 * builds the concrete binding from R.layout.fragment_section. The fields are final and set only in
 * the constructor, which the generated implementation calls after mapping the layout's views. The
 * super call passes 0 local fields, so nothing in this layout is observed.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcShimmerView;

public abstract class FragmentSectionBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final NbcShimmerView shimmerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  /**
   * Parameter order differs from field declaration order, so callers must pass arguments by
   * position exactly as listed; for example the sixth argument, shimemr, lands in shimmerView.
   */
  public FragmentSectionBinding(Object _bindingComponent, View _root,
      CoordinatorLayout coordinatorLayout, View divider, RecyclerView recyclerView,
      ConstraintLayout contentLayout, RetryView retryView, NbcShimmerView shimemr,
      SwipeRefreshLayout refreshLayout, TabLayout tabLayout, NbcMaterialToolbar toolbar,
      View emptyView) {
    super(_bindingComponent, _root, 0);
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.retryView = retryView;
    this.shimmerView = shimemr;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
  }

    /**
     * Uses the default binding component; with attachToRoot true the inflated view is added to
     * root, otherwise root only supplies layout params.
     */
    public static FragmentSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSectionBinding>inflateInternal(inflater, R.layout.fragment_section, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
