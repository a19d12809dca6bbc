/*
 * Abstract binding that holds one container layout, plus the CTA and listener that its subclass
 * sends on click.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.news.ui.model.VideoCarouselCta;

public abstract class SeeMoreCtaBinding extends ViewDataBinding {
    public VideoCarouselCta mCta;
    public NewsFeedAdapter.OnItemClickListener mItemClickListener;
    public final LinearLayout seeMoreContainer;

    public SeeMoreCtaBinding(Object _bindingComponent, View _root, LinearLayout seeMoreContainer) {
        super(_bindingComponent, _root, 0);
        this.seeMoreContainer = seeMoreContainer;
    }
}
