/*
 * Exposes the TextView of R.layout.unkown_item. Its inflate and bind factories all use the default
 * binding component and return the size-specific subclass the layout maps to.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;

/**
 * The row shown for a feed item of a kind the app does not know.
 */
public abstract class UnkownItemBinding extends ViewDataBinding {
    /**
     * The binding does not bind its text, so whatever the row should say must be set on it
     * directly.
     */
    public final TextView textView;

    protected UnkownItemBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public static UnkownItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UnkownItemBinding>inflateInternal(inflater, R.layout.unkown_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflate has no parent, so the caller must add the returned root to a container itself.
     */
    public static UnkownItemBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<UnkownItemBinding>inflateInternal(inflater, R.layout.unkown_item, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static UnkownItemBinding bind(View view) {
        return (UnkownItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.unkown_item);
    }
}
