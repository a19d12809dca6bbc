/*
 * Abstract binding that holds four views: an action button, a ConstraintLayout, a page indicator
 * and a ViewPager2. A subclass finds the views and hands them to the constructor, which stores
 * each one once. No fields are observed and no variables are bound, so inflate is the usual way to
 * get an instance.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.R;

public abstract class RsnActivityOnboardingBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final MaterialButton actionButton;
    public final ConstraintLayout rootLayout;
    public final ArticlePageIndicator pageIndicator;
    public final ViewPager2 onboardingPager;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RsnActivityOnboardingBinding(Object _bindingComponent, View _root,
                                        MaterialButton actionButton,
                                        ConstraintLayout rootLayout,
                                        ArticlePageIndicator pageIndicator, ViewPager2 onboardingPager) {
        // Zero tells the superclass there are no observable local fields.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.onboardingPager = onboardingPager;
    }

    public static RsnActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates rsn_activity_onboarding with the default binding component. attachToRoot
        // decides whether the inflated view is added to root, and the caller gets whatever binding
        // inflateInternal creates for that layout.
        return ViewDataBinding.<RsnActivityOnboardingBinding>inflateInternal(inflater, R.layout.rsn_activity_onboarding, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
