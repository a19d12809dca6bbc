/*
 * Declares the news screen binding shared by the default and sw600dp implementations. It holds the
 * app bar, coordinators, drawer, navigation view, content views, toolbar, pager and the included
 * tab-layout binding as final fields. inflate loads fragment_news through ViewDataBinding, and
 * each concrete class fills the fields from its own slot layout. Some fields are passed as null by
 * the implementation whose layout lacks that view, so callers must check them before use.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cylara.news.home.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.cylara.news.ui.view.NbcDrawerLayout;
import com.cylara.news.ui.view.NbcMaterialToolbar;

public abstract class FragmentNewsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final AppBarLayout appBar;

    /**
     * Null in the default implementation; set only by the sw600dp one.
     */
    public final CoordinatorLayout coordinator;

    /**
     * Set to the root coordinator by the default implementation; null in the sw600dp one.
     */
    public final CoordinatorLayout secondaryCoordinator;

    /**
     * Null in the default implementation; set only by the sw600dp one.
     */
    public final NbcDrawerLayout drawer;

    public final View contentView;

    /**
     * Null in the default implementation; set only by the sw600dp one.
     */
    public final NavigationView navigationView;

    /**
     * Null in the default implementation; set only by the sw600dp one.
     */
    public final ConstraintLayout contentLayout;

    public final HomeTabLayoutBinding homeTabLayout;

    public final NbcMaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentNewsBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
          CoordinatorLayout coordinator, CoordinatorLayout secondaryCoordinator,
          NbcDrawerLayout drawer, View contentView, NavigationView navigationView,
          ConstraintLayout contentLayout, HomeTabLayoutBinding homeTabLayout,
          NbcMaterialToolbar toolbar, ViewPager2 viewPager) {
        // 1 observable slot, used by the included tab layout binding as local field 0.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.secondaryCoordinator = secondaryCoordinator;
        this.drawer = drawer;
        this.contentView = contentView;
        this.navigationView = navigationView;
        this.contentLayout = contentLayout;
        this.homeTabLayout = homeTabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
