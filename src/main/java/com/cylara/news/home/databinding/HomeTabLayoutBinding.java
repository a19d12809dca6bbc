package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the news tab strip included in fragment_news: the tabs and, on phones, the toggle
 * beside them (null in the sw600dp layout).
 */
public abstract class HomeTabLayoutBinding extends ViewDataBinding {
    public final ImageView tabLayoutToggle;

    public final TabLayout tabs;

    public HomeTabLayoutBinding(Object _bindingComponent, View _root, ImageView tabLayoutToggle, TabLayout tabs) {
        super(_bindingComponent, _root, 0);
        this.tabLayoutToggle = tabLayoutToggle;
        this.tabs = tabs;
    }
}
