/*
 * Abstract binding for a section header row. It holds two divider lines, a container, a title and
 * an action text, plus the header model and click listener that its subclass binds and reads on
 * click.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.news.ui.atoms.HeaderLineView;
import com.cylara.news.news.ui.model.SectionHeader;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    /**
     * Set through setVariable id 16, and read both during binding and when the header is clicked.
     */
    public SectionHeader mSectionHeader;
    /**
     * Set through setVariable id 11. It may be null, and then clicks do nothing.
     */
    public NewsFeedAdapter.OnItemClickListener mItemClickListener;
    public final HeaderLineView topDivider;
    public final ConstraintLayout headerContainer;
    public final HeaderLineView bottomDivider;
    public final TextView titleView;
    public final TextView actionText;

    public SectionHeaderBinding(Object _bindingComponent, View _root,
                                HeaderLineView topDivider, ConstraintLayout headerContainer,
                                HeaderLineView bottomDivider, TextView titleView, TextView actionText) {
        super(_bindingComponent, _root, 0);
        this.topDivider = topDivider;
        this.headerContainer = headerContainer;
        this.bottomDivider = bottomDivider;
        this.titleView = titleView;
        this.actionText = actionText;
    }
}
