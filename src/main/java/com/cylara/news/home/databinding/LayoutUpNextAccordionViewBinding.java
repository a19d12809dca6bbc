/*
 * Abstract binding for the up-next accordion layout. It holds the divider, image, scroll host,
 * title and recycler views as final fields, observes no fields, and gets DEFAULT_VALUE set to 0 by
 * its static initializer.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.ui.view.NestedScrollableHost;

public abstract class LayoutUpNextAccordionViewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final View divider;
    public final ImageView image;
    public final NestedScrollableHost scrollHost;
    public final TextView title;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the binding slot order, so the subclass maps each slot to
     * its parameter.
     */
    public LayoutUpNextAccordionViewBinding(Object bindingComponent, View root, View divider, ImageView image, NestedScrollableHost scrollHost, TextView title, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.image = image;
        this.scrollHost = scrollHost;
        this.title = title;
        this.recyclerView = recyclerView;
    }

}
