/*
 * Abstract binding for the onboarding screen, holding its title, subtitle, action, icon, divider,
 * list and root layout views and an OnBoardingViewModel variable. setViewModel is left to the
 * subclasses, each of which maps these views from its own layout.
 */
package com.cylara.news.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
    public final TextView actionView;
    public final View dividerView;
    public final AppCompatImageView iconView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public OnBoardingViewModel viewModel;

    public FragmentOnboardingBinding(Object bindingComponent, View root, TextView titleView, View dividerView, AppCompatImageView iconView,
                                     RecyclerView recyclerView, ConstraintLayout rootLayout, TextView subtitleView, TextView actionView) {
        // The 1 reserves one observable slot, index 0, into which the subclasses register the view
        // model.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates by layout resource id through inflateInternal with the default component; the
        // cast assumes the created binding extends this class.
        return (FragmentOnboardingBinding) ViewDataBinding.inflateInternal(inflater, 2131558507, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(OnBoardingViewModel viewModel);
}
