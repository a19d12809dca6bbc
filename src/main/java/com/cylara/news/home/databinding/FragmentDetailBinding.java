/*
 * Abstract binding for the article pager screen. It exposes the pager, its page indicator, the top
 * bar views and the bottom action views as public fields, and inflate builds the generated
 * subclass from the layout using the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.InteractionLayout;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.R;

/**
 * Binding for the article pager: the pager with its page indicator, the top bar (close, toolbar
 * shadow, banner) and the bottom bar (share, text size, email).
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
    /**
     * Typed only as View, like the email entry and the toolbar shadow, so callers need a cast to
     * use any view-specific methods.
     */
    public final View articleBottomView;
    public final InteractionLayout banner;
    public final TextView close;
    public final View detailFragmentEmail;
    public final ArticlePageIndicator pageIndicator;
    public final ViewPager2 pager;
    public final TextView share;
    public final TextView textSize;
    public final View toolbarShadow;

    public FragmentDetailBinding(Object bindingComponent, View root, View articleBottomView, InteractionLayout banner,
            TextView close, View detailFragmentEmail, ArticlePageIndicator pageIndicator, ViewPager2 pager,
            TextView share, TextView textSize, View toolbarShadow) {
        // Zero observable fields, so nothing in this binding rebinds when data changes.
        super(bindingComponent, root, 0);
        this.articleBottomView = articleBottomView;
        this.banner = banner;
        this.close = close;
        this.detailFragmentEmail = detailFragmentEmail;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.share = share;
        this.textSize = textSize;
        this.toolbarShadow = toolbarShadow;
    }

    /**
     * With attachToRoot false, root supplies layout parameters only and the caller adds the view.
     */
    public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
