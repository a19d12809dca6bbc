/*
 * Base binding for a live game card that pairs a ViewPager2 with an ArticlePageIndicator. inflate
 * builds the layout through the library's default component and returns the matching binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.R;

public abstract class LayoutLiveGameCardViewBinding extends ViewDataBinding {
  public static final int DEFAULT_POSITION = 0;

  public final ArticlePageIndicator pageIndicator;

  public final ViewPager2 viewPager;

  public LayoutLiveGameCardViewBinding(Object _bindingComponent, View _root,
      ViewPager2 viewPager,
      ArticlePageIndicator pageIndicator) {
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
  }

    /**
     * Inflates R.layout.layout_live_game_card_view into root and attaches it only when
     * attachToRoot is true. The returned binding is cast to this type, so the layout must be one
     * that produces this binding.
     */
    public static LayoutLiveGameCardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutLiveGameCardViewBinding>inflateInternal(inflater, R.layout.layout_live_game_card_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
