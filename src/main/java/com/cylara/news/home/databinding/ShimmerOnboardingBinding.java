/*
 * Base binding for the onboarding placeholder layout. It holds six placeholder views supplied by
 * the subclass for the current screen size. Its static methods inflate or bind
 * R.layout.shimmer_onboarding with the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;

/**
 * The splash screen's loading placeholder before onboarding: placeholder blocks inside a shimmer.
 */
public abstract class ShimmerOnboardingBinding extends ViewDataBinding {
    /**
     * Any of the six may be null, because a size-specific subclass passes null for a placeholder
     * its layout lacks.
     */
    public final View firstPlaceholder;
    public final View secondPlaceholder;
    public final View thirdPlaceholder;
    public final View fourthPlaceholder;
    public final View fifthPlaceholder;
    public final View sixthPlaceholder;

    protected ShimmerOnboardingBinding(Object bindingComponent, View root, View firstPlaceholder, View secondPlaceholder, View thirdPlaceholder, View fourthPlaceholder, View fifthPlaceholder, View sixthPlaceholder) {
        // Zero local fields: nothing in this layout is observed, so no field change ever triggers
        // a rebind.
        super(bindingComponent, root, 0);
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
        this.thirdPlaceholder = thirdPlaceholder;
        this.fourthPlaceholder = fourthPlaceholder;
        this.fifthPlaceholder = fifthPlaceholder;
        this.sixthPlaceholder = sixthPlaceholder;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the inflated view is not added
     * to it.
     */
    public static ShimmerOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShimmerOnboardingBinding>inflateInternal(inflater, R.layout.shimmer_onboarding, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static ShimmerOnboardingBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ShimmerOnboardingBinding>inflateInternal(inflater, R.layout.shimmer_onboarding, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a shimmer_onboarding layout, because the layout id chooses the
     * mapper that builds the binding.
     */
    public static ShimmerOnboardingBinding bind(View view) {
        return (ShimmerOnboardingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shimmer_onboarding);
    }
}
