/*
 * Holds the nine views of the small latest-news card as final fields set once by the constructor,
 * including a selection check box, a spacer and two dividers. It also keeps the listener and
 * article that ContentCardLatestSmallBindingImpl stores in setVariable.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;

public abstract class ContentCardLatestSmallBinding extends ViewDataBinding {

    /**
     * Read when a tap arrives; while it is null, taps are ignored.
     */
    public NewsFeedAdapter.OnItemClickListener mClickListener;

    public Article mArticle;

    public final TextView badgeText;

    public final TextView bylineText;

    public final View bottomDivider;

    public final ImageView imageView;

    public final TextView titleText;

    public final CheckBox selectCheckBox;

    public final View spacerView;

    public final TextView summaryText;

    public final View topDivider;

    public ContentCardLatestSmallBinding(Object _bindingComponent, View _root,
        ImageView imageView, TextView titleText, View topDivider, TextView summaryText,
        TextView bylineText, View bottomDivider, CheckBox selectCheckBox, View spacerView,
        TextView badgeText) {
        // Passes zero observable local fields, so the base class watches nothing inside the
        // article.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.summaryText = summaryText;
        this.bylineText = bylineText;
        this.bottomDivider = bottomDivider;
        this.selectCheckBox = selectCheckBox;
        this.spacerView = spacerView;
        this.badgeText = badgeText;
    }

}
