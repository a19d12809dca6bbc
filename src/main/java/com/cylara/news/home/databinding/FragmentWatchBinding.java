/*
 * Holds the watch page's views and its nested shimmer binding as final fields, filled once by a
 * subclass constructor. Callers create it through inflate and then use the fields directly.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;

/**
 * Binding of the watch page: the live channel's logo, the player's container, the page's compose
 * content (schedule and stream description), the retry view and the included loading shimmer.
 */
public abstract class FragmentWatchBinding extends ViewDataBinding {
    public final ComposeView watchContainer;

    public final SimpleDraweeView fastLogo;

    public final FragmentContainerView playerContainer;

    public final RetryView retryView;

    public final ShimmerFastBinding shimmerFast;

    public FragmentWatchBinding(Object _bindingComponent, View _root, ComposeView watchContainer,
            SimpleDraweeView fastLogo, FragmentContainerView playerContainer, RetryView retryView,
            ShimmerFastBinding shimmerFast) {
        // Zero local fields: no object in this layout is observed for changes.
        super(_bindingComponent, _root, 0);
        this.watchContainer = watchContainer;
        this.fastLogo = fastLogo;
        this.playerContainer = playerContainer;
        this.retryView = retryView;
        this.shimmerFast = shimmerFast;
    }

    public static FragmentWatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_watch under root, attaching it only when attachToRoot
        // is true. It returns the binding made for that layout with the default binding component.
        return ViewDataBinding.<FragmentWatchBinding>inflateInternal(inflater, R.layout.fragment_watch, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
