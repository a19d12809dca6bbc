package com.cylara.news.home.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a recent search row: container and its label.
 */
public abstract class RecentSearchItemsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    public final AppCompatTextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecentSearchItemsBinding(Object bindingComponent, View root, ConstraintLayout container, AppCompatTextView label) {
        // Zero observed fields; the label text is set by the caller.
        super(bindingComponent, root, 0);
        this.container = container;
        this.label = label;
    }

}
