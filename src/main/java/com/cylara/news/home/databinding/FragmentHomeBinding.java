/*
 * Declares the home screen binding. It holds the views and included bindings of fragment_home as
 * final fields, plus the mutable HomeUiModel that the layout reads. inflate is the entry point: it
 * inflates the layout through ViewDataBinding with the default component, and the concrete
 * subclass wires the fields and implements setModel.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylara.news.HomeUiModel;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final BottomNavigationView bottomNavigation;

    public final FragmentContainerView fragmentContainer;

    public final RetryView retryView;

    public final ConstraintLayout rootLayout;

    public HomeUiModel model;

    public final LayoutSearchBinding searchBinding;

    public final ShimmerHomeBinding shimmerBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentHomeBinding(Object _bindingComponent, View _root, BottomNavigationView bottomNavigation,
          FragmentContainerView fragmentContainer, RetryView retryView, ConstraintLayout rootLayout,
          LayoutSearchBinding searchBinding, ShimmerHomeBinding shimmerBinding) {
        // 3 is the number of observable slots the subclass registers: the shimmer binding, the
        // model and the search binding, as local field ids 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.retryView = retryView;
        this.rootLayout = rootLayout;
        this.searchBinding = searchBinding;
        this.shimmerBinding = shimmerBinding;
    }

    /**
     * Implementations register the model for change callbacks and schedule a rebind, rather than
     * only assigning the field.
     */
    public abstract void setModel(HomeUiModel model);

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
