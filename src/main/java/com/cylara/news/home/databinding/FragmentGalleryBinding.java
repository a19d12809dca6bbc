/*
 * Abstract binding for the full-screen gallery. It exposes the toolbar, the photo pager with its
 * indicator and page counter, the share text view and the interaction overlay as public fields.
 * inflate builds the generated subclass from the layout with the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.cylara.news.core.ui.view.InteractionLayout;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.R;

/**
 * Binding for the full-screen gallery: toolbar, photo pager with its indicator and counter, share
 * button, and the overlay that reports interactions.
 */
public abstract class FragmentGalleryBinding extends ViewDataBinding {
    public final TextView imgShare;
    public final InteractionLayout overlayView;
    public final ArticlePageIndicator pageIndicator;
    public final MaterialToolbar toolbar;
    public final TextView tvPageCounter;
    /**
     * The page indicator and the counter describe this pager, but all three are plain fields here,
     * so keeping them in step is left to the caller.
     */
    public final ViewPager2 viewPager;

    public FragmentGalleryBinding(Object bindingComponent, View root, TextView imgShare, InteractionLayout overlayView,
            ArticlePageIndicator pageIndicator, MaterialToolbar toolbar, TextView tvPageCounter, ViewPager2 viewPager) {
        // Zero observable fields, so no data change triggers a rebind.
        super(bindingComponent, root, 0);
        this.imgShare = imgShare;
        this.overlayView = overlayView;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
        this.tvPageCounter = tvPageCounter;
        this.viewPager = viewPager;
    }

    /**
     * If root is given, it supplies layout parameters; with attachToRoot true the view is also
     * added to it.
     */
    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
