/*
 * Holds a continuing-coverage header's title and subtitle views, together with the
 * DeescalatingHeader and the tap listener that a concrete binding reads.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.news.ui.model.DeescalatingHeader;

public abstract class ContinuingCoverageHeaderBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  public DeescalatingHeader mHeader;

  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  public ContinuingCoverageHeaderBinding(Object _bindingComponent, View _root,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
