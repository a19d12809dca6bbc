package com.cylara.news.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding for the home activity layout, with one observable field slot.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final ConstraintLayout contentLayout;

    public final FragmentContainerView fragmentContainer;

    public ActivityHomeBinding(Object obj, View view, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout) {
        // One observable field slot, which p reports on as index 0.
        super(obj, view, 1);
        this.fragmentContainer = fragmentContainerView;
        this.contentLayout = constraintLayout;
    }
}
