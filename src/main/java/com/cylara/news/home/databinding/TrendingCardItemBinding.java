/*
 * Base binding for a trending topic item; it exposes the topic TextView. Its static methods
 * inflate or bind R.layout.trending_card_item with the default binding component.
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
 * One trending topic of the discover menu.
 */
public abstract class TrendingCardItemBinding extends ViewDataBinding {
    /**
     * Nothing in the binding writes this text, so code using the binding must set it.
     */
    public final TextView tvTopic;

    protected TrendingCardItemBinding(Object bindingComponent, View root, TextView tvTopic) {
        super(bindingComponent, root, 0);
        this.tvTopic = tvTopic;
    }

    public static TrendingCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TrendingCardItemBinding>inflateInternal(inflater, R.layout.trending_card_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TrendingCardItemBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<TrendingCardItemBinding>inflateInternal(inflater, R.layout.trending_card_item, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a trending_card_item layout, as the layout id selects the
     * binding built for it.
     */
    public static TrendingCardItemBinding bind(View view) {
        return (TrendingCardItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trending_card_item);
    }
}
