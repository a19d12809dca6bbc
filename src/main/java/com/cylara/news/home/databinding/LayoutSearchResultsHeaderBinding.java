/*
 * Abstract holder for the search results header layout that keeps the title and subtitle text
 * views and a SearchResultsHeader variable for a subclass to bind.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.SearchResultsHeader;

public abstract class LayoutSearchResultsHeaderBinding extends ViewDataBinding {

    public SearchResultsHeader searchResultsHeader;
    public final TextView titleView;
    public final TextView subtitleView;

    public LayoutSearchResultsHeaderBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        // A local field count of zero means no observable is registered for change callbacks.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
