/*
 * Base binding for the team picker layout; it exposes only the horizontal RecyclerView. Its static
 * methods inflate or bind R.layout.team_picker with the default binding component and return the
 * subclass that layout maps to.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;

/**
 * The team picker row of a feed: a horizontal list of teams inside a nested-scroll host.
 */
public abstract class TeamPickerBinding extends ViewDataBinding {
    /**
     * The binding puts no data into this list, so whatever fills it must be attached from outside.
     */
    public final RecyclerView recyclerView;

    protected TeamPickerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public static TeamPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TeamPickerBinding>inflateInternal(inflater, R.layout.team_picker, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params until it is added to a
     * view.
     */
    public static TeamPickerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<TeamPickerBinding>inflateInternal(inflater, R.layout.team_picker, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static TeamPickerBinding bind(View view) {
        return (TeamPickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.team_picker);
    }
}
