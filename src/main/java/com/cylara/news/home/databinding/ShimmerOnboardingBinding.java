package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

/**
 * Holds the onboarding loading placeholder views shown by the splash. The layout binds no
 * variables.
 */
public abstract class ShimmerOnboardingBinding extends ViewDataBinding {
    public final View titlePlaceholder;
    public final View subtitlePlaceholder;
    public final View imagePlaceholder;
    public final View firstLinePlaceholder;
    public final View secondLinePlaceholder;
    public final View buttonPlaceholder;

    public ShimmerOnboardingBinding(Object _bindingComponent, View _root, View titlePlaceholder,
                                    View subtitlePlaceholder, View imagePlaceholder, View firstLinePlaceholder,
                                    View secondLinePlaceholder, View buttonPlaceholder) {
        super(_bindingComponent, _root, 0);
        this.titlePlaceholder = titlePlaceholder;
        this.subtitlePlaceholder = subtitlePlaceholder;
        this.imagePlaceholder = imagePlaceholder;
        this.firstLinePlaceholder = firstLinePlaceholder;
        this.secondLinePlaceholder = secondLinePlaceholder;
        this.buttonPlaceholder = buttonPlaceholder;
    }

    public static ShimmerOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShimmerOnboardingBinding>inflateInternal(inflater, R.layout.shimmer_onboarding, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
