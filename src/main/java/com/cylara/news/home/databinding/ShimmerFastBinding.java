/*
 * Abstract binding that holds a single shimmer view, with no observed fields or variables.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.view.NbcShimmerView;

public abstract class ShimmerFastBinding extends ViewDataBinding {
    public final NbcShimmerView shimmerView;

    public ShimmerFastBinding(Object _bindingComponent, View _root, NbcShimmerView shimmerView) {
        super(_bindingComponent, _root, 0);
        this.shimmerView = shimmerView;
    }

}
