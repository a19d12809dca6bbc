/*
 * Abstract binding that holds a top view, a FrameLayout container, a shimmer view and four more
 * placeholder views, each handed to the constructor and stored once. No fields are observed, and
 * inflate builds an instance from the shimmer_home layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.ui.view.NbcShimmerView;

public abstract class ShimmerHomeBinding extends ViewDataBinding {
    /**
     * Zero observable fields, matching the 0 given to the superclass.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final View topShimmer;
    public final FrameLayout shimmerContainer;
    public final View firstPlaceholder;
    public final NbcShimmerView shimmerView;
    public final View secondPlaceholder;
    public final View thirdPlaceholder;
    public final View fourthPlaceholder;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Views are taken by position. Adding or reordering a parameter must be mirrored wherever this
     * constructor is called, and the five plain View parameters can be swapped without a compile
     * error.
     */
    public ShimmerHomeBinding(Object _bindingComponent, View _root,
                              View topShimmer, FrameLayout shimmerContainer,
                              View firstPlaceholder, NbcShimmerView shimmerView,
                              View secondPlaceholder, View thirdPlaceholder,
                              View fourthPlaceholder) {
        super(_bindingComponent, _root, 0);
        this.topShimmer = topShimmer;
        this.shimmerContainer = shimmerContainer;
        this.firstPlaceholder = firstPlaceholder;
        this.shimmerView = shimmerView;
        this.secondPlaceholder = secondPlaceholder;
        this.thirdPlaceholder = thirdPlaceholder;
        this.fourthPlaceholder = fourthPlaceholder;
    }

    public static ShimmerHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return ViewDataBinding.<ShimmerHomeBinding>inflateInternal(inflater, R.layout.shimmer_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
