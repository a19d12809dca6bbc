/*
 * Exposes the three views of the watch_read_floating_layout as typed fields, and gives the static
 * entry points that inflate or bind that layout through data binding's default component. The
 * class is abstract, so inflate and bind return a concrete subclass that the data binding mapper
 * picks for the layout id. That subclass finds the views and passes them to the constructor.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import com.cylara.news.ui.view.ThumbnailView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;

/**
 * The floating watch-or-read bar: a thumbnail, a text and an icon.
 */
public abstract class WatchReadFloatingLayoutBinding extends ViewDataBinding {
    public final TextView textView;
    public final ThumbnailView thumbnailView;
    public final ImageView imageView;

    protected WatchReadFloatingLayoutBinding(Object bindingComponent, View root, TextView textView, ThumbnailView thumbnailView, ImageView imageView) {
        // The 0 is the number of observable local fields the binding tracks; this layout observes
        // none.
        super(bindingComponent, root, 0);
        this.textView = textView;
        this.thumbnailView = thumbnailView;
        this.imageView = imageView;
    }

    /**
     * When attachToRoot is false, root only supplies layout params for the inflated view and is
     * not its parent.
     */
    public static WatchReadFloatingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WatchReadFloatingLayoutBinding>inflateInternal(inflater, R.layout.watch_read_floating_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the layout params of the XML root are not applied until the caller adds the
     * view somewhere.
     */
    public static WatchReadFloatingLayoutBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<WatchReadFloatingLayoutBinding>inflateInternal(inflater, R.layout.watch_read_floating_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated watch_read_floating_layout; the mapper's result is
     * cast to this type.
     */
    public static WatchReadFloatingLayoutBinding bind(View view) {
        return (WatchReadFloatingLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.watch_read_floating_layout);
    }
}
