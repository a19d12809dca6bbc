/*
 * Typed view binding for the onboarding activity layout. It holds a next button, spacer, content
 * layout, page indicator and view pager, and three implementation classes fill it from different
 * slot layouts.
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

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final MaterialButton nextButton;

    /**
     * Typed as a plain View. It is null when ActivityOnboardingBindingImpl builds the binding,
     * because that class passes no spacer, so callers must check it.
     */
    public final View spacerView;

    public final ConstraintLayout contentLayout;

    public final ArticlePageIndicator pageIndicator;

    public final ViewPager2 viewPager;

    public ActivityOnboardingBinding(Object obj, View view, MaterialButton materialButton, View spacerView,
            ConstraintLayout constraintLayout, ArticlePageIndicator articlePageIndicator, ViewPager2 viewPager2) {
        // No local fields are observed.
        super(obj, view, 0);
        this.nextButton = materialButton;
        this.spacerView = spacerView;
        this.contentLayout = constraintLayout;
        this.pageIndicator = articlePageIndicator;
        this.viewPager = viewPager2;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the onboarding layout against the given parent, attaching only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
