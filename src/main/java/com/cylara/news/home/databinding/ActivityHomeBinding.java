/*
 * Typed view binding for the home activity layout. It exposes the content layout and fragment
 * container and offers inflate variants with and without a parent.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.cylara.news.home.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final ConstraintLayout contentLayout;

    public final FragmentContainerView fragmentContainer;

    public ActivityHomeBinding(Object obj, View view, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout) {
        // One local field, which the implementation's onFieldChange matches as index 0, the home
        // model.
        super(obj, view, 1);
        this.fragmentContainer = fragmentContainerView;
        this.contentLayout = constraintLayout;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent, the root is attached to it only when attachToRoot is true.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
