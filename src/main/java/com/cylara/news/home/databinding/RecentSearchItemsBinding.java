/*
 * Abstract binding for a recent-search row with its ConstraintLayout container and label, and no
 * observed fields. Its inflate helper builds the binding from the recent search items layout with
 * the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

public abstract class RecentSearchItemsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    public final AppCompatTextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecentSearchItemsBinding(Object bindingComponent, View root, ConstraintLayout container, AppCompatTextView label) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.label = label;
    }

    public static RecentSearchItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is attached to root only when attachToRoot is true; root still supplies the
        // layout parameters.
        return ViewDataBinding.<RecentSearchItemsBinding>inflateInternal(inflater, R.layout.recent_search_items, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
