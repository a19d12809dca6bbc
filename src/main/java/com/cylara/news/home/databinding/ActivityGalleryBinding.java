/*
 * Typed view binding for the gallery activity layout, whose one exposed view is a fragment
 * container. It offers inflate with or without a parent.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.cylara.news.home.R;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final FragmentContainerView fragmentContainer;

    public ActivityGalleryBinding(Object obj, View view, FragmentContainerView fragmentContainerView) {
        // Zero local fields, so nothing observable is watched.
        super(obj, view, 0);
        this.fragmentContainer = fragmentContainerView;
    }

    public static ActivityGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
        // Default form: no parent and not attached, which leaves the caller to place the root.
        return inflate(inflater, null, false);
    }
}
