/*
 * Declares the search screen binding. It holds a title, subtitle and icon, three plain views, a
 * scroll view, three lists, a toolbar, two constraint layouts, a frame layout and the included
 * search bar binding from fragment_search as final fields. inflate is the entry point. The
 * concrete class fills the fields from positional slots, so its casts, not the field names, decide
 * which view each field holds.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cylara.news.home.R;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcMaterialToolbar;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextView title;

    public final ConstraintLayout rootLayout;

    public final ImageView icon;

    public final TextView subtitle;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final NestedScrollView scrollView;

    public final RecyclerView recyclerView;

    /**
     * The included search bar is a child binding rather than a view. It is the one observable this
     * binding registers.
     */
    public final LayoutSearchBarBinding searchBarBinding;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView2;

    public final NbcMaterialToolbar toolbar;

    public final RecyclerView recyclerView3;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentSearchBinding(Object _bindingComponent, View _root, TextView title,
          ConstraintLayout rootLayout, ImageView icon, TextView subtitle, View firstView,
          View secondView, View thirdView, NestedScrollView scrollView, RecyclerView recyclerView,
          LayoutSearchBarBinding searchBarBinding, ConstraintLayout contentLayout,
          FrameLayout frameLayout, RecyclerView recyclerView2, NbcMaterialToolbar toolbar,
          RecyclerView recyclerView3) {
        // 1 observable slot, local field 0, for the included search bar binding.
        super(_bindingComponent, _root, 1);
        this.title = title;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.subtitle = subtitle;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.searchBarBinding = searchBarBinding;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.recyclerView2 = recyclerView2;
        this.toolbar = toolbar;
        this.recyclerView3 = recyclerView3;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
