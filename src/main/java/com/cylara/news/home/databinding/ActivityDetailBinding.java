/*
 * Typed view binding for the detail activity layout, exposing its fragment container.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cylara.news.home.R;

public abstract class ActivityDetailBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final FragmentContainerView fragmentContainer;

    public ActivityDetailBinding(Object obj, View view, FragmentContainerView fragmentContainerView) {
        // Passes zero local fields, so no observable values are tracked for changes.
        super(obj, view, 0);
        this.fragmentContainer = fragmentContainerView;
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default binding component, so the
        // caller must place the root view itself.
        return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
