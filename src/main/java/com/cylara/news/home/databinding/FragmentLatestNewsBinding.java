/*
 * Declares the latest-news binding. It holds the list, retry view, shimmer, header and footer
 * views and swipe-refresh container of fragment_latest_news as final fields, with inflate as the
 * entry point. It declares no variables, so nothing is observed and the subclass only needs to set
 * the fields.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;
import com.cylara.news.ui.view.NbcShimmerView;

public abstract class FragmentLatestNewsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final RecyclerView recyclerView;

    public final RetryView retryView;

    public final NbcShimmerView shimmerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentLatestNewsBinding(Object _bindingComponent, View _root,
          RecyclerView recyclerView, RetryView retryView, NbcShimmerView shimmerView,
          View headerView, View footerView, SwipeRefreshLayout swipeRefresh) {
        // 0 observable slots: no model or included binding is registered.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.retryView = retryView;
        this.shimmerView = shimmerView;
        // The last three fields are declared below the constructor; Java only requires that final
        // fields be assigned here.
        this.headerView = headerView;
        this.footerView = footerView;
        this.swipeRefresh = swipeRefresh;
    }

    public final View headerView;

    public final View footerView;

    public final SwipeRefreshLayout swipeRefresh;

    public static FragmentLatestNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentLatestNewsBinding>inflateInternal(inflater, R.layout.fragment_latest_news, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
