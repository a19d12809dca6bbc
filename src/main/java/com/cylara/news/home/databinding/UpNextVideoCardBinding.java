/*
 * Base binding for the up-next video card. It exposes three TextViews, the card's ConstraintLayout
 * root and a ThumbnailView. Its static methods inflate or bind R.layout.up_next_video_card with
 * the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import com.cylara.news.ui.view.ThumbnailView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;

/**
 * A video card of the up-next list: texts beside a thumbnail.
 */
public abstract class UpNextVideoCardBinding extends ViewDataBinding {
    /**
     * The binding binds none of the texts itself; they show whatever code sets on them.
     */
    public final TextView textView2;
    public final TextView textView4;
    /**
     * The layout's root view, kept as a field alongside the inner views.
     */
    public final ConstraintLayout rootLayout;
    public final TextView textView1;
    public final ThumbnailView thumbnailView;

    protected UpNextVideoCardBinding(Object bindingComponent, View root, TextView textView2, TextView textView4, ConstraintLayout rootLayout, TextView textView1, ThumbnailView thumbnailView) {
        super(bindingComponent, root, 0);
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.thumbnailView = thumbnailView;
    }

    /**
     * root supplies layout params; the view is added to it only when attachToRoot is true.
     */
    public static UpNextVideoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UpNextVideoCardBinding>inflateInternal(inflater, R.layout.up_next_video_card, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static UpNextVideoCardBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<UpNextVideoCardBinding>inflateInternal(inflater, R.layout.up_next_video_card, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static UpNextVideoCardBinding bind(View view) {
        // The view must be a root inflated from up_next_video_card.
        return (UpNextVideoCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.up_next_video_card);
    }
}
