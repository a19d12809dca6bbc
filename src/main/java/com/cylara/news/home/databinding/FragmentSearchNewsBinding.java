/*
 * Declares the search results binding. It holds two lists, a constraint group, a linear layout, a
 * shimmer and the included search bar binding from fragment_search_news as final fields. inflate
 * is the entry point, loading the layout through ViewDataBinding with the default component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cylara.news.home.R;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcShimmerView;

public abstract class FragmentSearchNewsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final RecyclerView recyclerView;

    /**
     * A ConstraintLayout Group sets the visibility of all its referenced views together.
     */
    public final Group group;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView2;

    public final LayoutSearchBarBinding searchBarBinding;

    public final NbcShimmerView shimmerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentSearchNewsBinding(Object _bindingComponent, View _root,
          RecyclerView recyclerView, Group group, LinearLayout linearLayout,
          RecyclerView recyclerView2, LayoutSearchBarBinding searchBarBinding,
          NbcShimmerView shimmerView) {
        // 1 observable slot, for the included search bar binding.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.group = group;
        this.linearLayout = linearLayout;
        this.recyclerView2 = recyclerView2;
        this.searchBarBinding = searchBarBinding;
        this.shimmerView = shimmerView;
    }

    public static FragmentSearchNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSearchNewsBinding>inflateInternal(inflater, R.layout.fragment_search_news, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
