/*
 * Abstract binding for a section header with one title text view and a SectionHeader variable that
 * the subclass writes into it.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.SectionHeader;

public abstract class RecommendHeaderBinding extends ViewDataBinding {

    public SectionHeader header;
    public final TextView titleView;

    public RecommendHeaderBinding(Object bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }

}
