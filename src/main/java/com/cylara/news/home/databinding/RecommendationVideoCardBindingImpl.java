package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The phone recommended video card: its layout binds the same three views as the tablet landscape
 * one, so it binds them the same way.
 */
public class RecommendationVideoCardBindingImpl extends RecommendationVideoCardBindingSw600dpLandImpl {

    public RecommendationVideoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
